/*
 * Gives the inherited function lookup the translation function names of PHP's gettext extension;
 * it has no constants.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpGettextExtension extends PhpExtension {
	public static String[] FUNCTIONS = {
		"bind_textdomain_codeset",
		"bindtextdomain",
		"dcgettext",
		"dcngettext",
		"dgettext",
		"dngettext",
		"gettext",
		"ngettext",
		"textdomain"
	};

	@Override
	public String getName() {
		return "Gettext Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
