package com.vp.instantgenerator.xsd.warnings;

import v.tzj;

/**
 * The super class of every XML Schema warning.
 */
public abstract class XsdWarning extends Throwable {

	/**
	 * Throwable's toString and printStackTrace read getMessage, so they show the warning text too.
	 */
	public String getMessage() {
		String warningMessage = getWarningMessage();
		// An empty warning text falls back to the Throwable message.
		if (tzj.a((Object) warningMessage)) {
			return super.getMessage();
		}
		return warningMessage;
	}

	protected abstract String getWarningMessage();
}
