/*
 * Supplies the XSL PHP extension's label and seven constant names to PhpExtension; the trailing
 * comma after the last name adds no element.
 */
package com.vp.instantgenerator.php.extensions;

/**
 * No getFunctions override is declared, so the function list is whatever PhpExtension itself
 * provides.
 */
public class PhpXslExtension extends PhpExtension {
	
	// @formatter:off;

	public static String[] PREDEFINED_CONSTANTS = {
		"XSL_CLONE_AUTO",
		"XSL_CLONE_NEVER",
		"XSL_CLONE_ALWAYS",
		"LIBXSLT_VERSION",
		"LIBXSLT_DOTTED_VERSION",
		"LIBEXSLT_VERSION",
		"LIBEXSLT_DOTTED_VERSION",
	};
	
	// @Formattter:on;
	
	public String getName() {
		return "XSL functions";
	}

	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

}
