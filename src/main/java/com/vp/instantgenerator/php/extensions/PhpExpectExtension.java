/*
 * Supplies the match-type and result constants and the two function names of PHP's Expect
 * extension to the lookup in PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpExpectExtension extends PhpExtension {
	public static String[] PREDEFINED_CONSTANTS = {
		"EXP_GLOB",
		"EXP_EXACT",
		"EXP_REGEXP",
		"EXP_EOF",
		"EXP_TIMEOUT",
		"EXP_FULLBUFFER"
	};
	
	public static String[] FUNCTIONS = {
		"expect_expectl",
		"expect_popen"
	};

	@Override
	public String getName() {
		return "Expect Functions";
	}

	@Override
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
