/*
 * Supplies PhpExtension with two locale function names, and because getPredefinedConstants is not
 * overridden, the base class decides the constants.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpI18nExtension extends PhpExtension {
	 
	public static String[] FUNCTIONS = new String[] {  "locale_get_default", "locale_set_default" };

	public String getName() {
		return "i18n Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
