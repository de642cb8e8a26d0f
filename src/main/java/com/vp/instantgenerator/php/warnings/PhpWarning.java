/*
 * Base of the PHP warnings: each is a Throwable whose message comes from the subclass's
 * getWarningMessage.
 */
package com.vp.instantgenerator.php.warnings;

import v.Strings;

public abstract class PhpWarning extends Throwable {

	public String getMessage() {
		String result = this.getWarningMessage();

		// An empty text falls back to Throwable's detail message, which is null, since no
		// constructor sets one.
		if (Strings.isEmpty(result)) {
			result = super.getMessage();
		}

		return result;
	}
	
	protected abstract String getWarningMessage();
	
}
