/*
 * Supplies the xattr PHP extension's label, four constant names and five function names to
 * PhpExtension. The overridden getters return the public static arrays directly, in declaration
 * order.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpXattrExtension extends PhpExtension {
	
	// @formatter:off;

	public static String[] PREDEFINED_CONSTANTS = {
		"XATTR_ROOT",
		"XATTR_DONTFOLLOW",
		"XATTR_CREATE",
		"XATTR_REPLACE"		
	};
	
	// @Formattter:on;
	
	// @formatter:off;

	public static String[] FUNCTIONS = {
		"xattr_get",
		"xattr_list",
		"xattr_remove",
		"xattr_set",
		"xattr_supported"
	};

	// @Formattter:on;
	
	public String getName() {
		return "xattr Functions";
	}

	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
