/*
 * Lists the Perl-compatible regex extension for PhpExtension as a display name, twelve constant
 * names and eight function names, each array returned unchanged by its getter.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpPcreExtension extends PhpExtension {

	public static String[] PREDEFINED_CONSTANTS = new String[] {
		"PREG_PATTERN_ORDER",
		"PREG_SET_ORDER",
		"PREG_OFFSET_CAPTURE",
		"PREG_SPLIT_NO_EMPTY",
		"PREG_SPLIT_DELIM_CAPTURE",
		"PREG_SPLIT_OFFSET_CAPTURE",
		"PREG_NO_ERROR",
		"PREG_INTERNAL_ERROR",
		"PREG_BACKTRACK_LIMIT_ERROR",
		"PREG_RECURSION_LIMIT_ERROR",
		"PREG_BAD_UTF8_ERROR",
		"PCRE_VERSION",
	};
	
	/**
	 * Names that extend another, such as preg_match_all, sit before the shorter preg_match, and
	 * getFunctions hands back exactly this order.
	 */
	public static String[] FUNCTIONS = new String[] {
		"preg_grep",
		"preg_last_error",
		"preg_match_all",
		"preg_match",
		"preg_quote",
		"preg_replace_callback",
		"preg_replace",
		"preg_split",
	};

	public String getName() {
		return "Regular Expression Functions (Perl-Compatible)";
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
