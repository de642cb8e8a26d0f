/*
 * Gives PhpExtension the POSIX regex extension's display name and its seven function names;
 * getPredefinedConstants is not overridden, so the superclass version applies.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpPosixRegexExtension extends PhpExtension {
	
	public static String[] FUNCTIONS = new String[] {
		"ereg_replace",
		"ereg",
		"eregi_replace",
		"eregi",
		"split",
		"spliti",
		"sql_regcase",
	};

	public String getName() {
		return "Regular Expression Functions (POSIX Extended)";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
