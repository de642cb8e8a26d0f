/*
 * Base of the Perl generator warnings: getMessage returns each subclass's getWarningMessage text,
 * or Throwable's own message when tzj.a accepts that text.
 */
package com.vp.instantgenerator.perl.warnings;

import v.tzj;

public abstract class PerlWarning extends Throwable {

	public String getMessage() {
		String text = getWarningMessage();
		if (tzj.a((Object)text)) {
			return super.getMessage();
		} else {
			return text;
		}
	}

	protected abstract String getWarningMessage();
}
