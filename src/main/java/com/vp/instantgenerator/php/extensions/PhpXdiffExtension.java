/*
 * Supplies the xdiff PHP extension's label, two constant names and ten function names to
 * PhpExtension through the overridden getters.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpXdiffExtension extends PhpExtension {
	
	// @formatter:off;

	public static String[] PREDEFINED_CONSTANTS = {
		"XDIFF_PATCH_NORMAL",
		"XDIFF_PATCH_REVERSE"
	};
	
	// @Formattter:on;
	
	// @formatter:off;

	public static String[] FUNCTIONS = {
		"xdiff_file_diff_binary",
		"xdiff_file_diff",
		"xdiff_file_merge3",
		"xdiff_file_patch_binary",
		"xdiff_file_patch",
		"xdiff_string_diff_binary",
		"xdiff_string_diff",
		"xdiff_string_merge3",
		"xdiff_string_patch_binary",
		"xdiff_string_patch"
	};

	// @Formattter:on;
	
	public String getName() {
		return "xdiff Functions";
	}

	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	protected String[] getFunctions() {
		// Returns the static array itself rather than a copy, so a change made through the result
		// is seen by every caller.
		return FUNCTIONS;
	}

}
