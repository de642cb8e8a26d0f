/*
 * Lists the four aspell function names for PhpExtension under the label from getName; no constants
 * are overridden.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpAspellExtension extends PhpExtension {
	
	public static String[] FUNCTIONS = new String[] { 
		"aspell_check_raw", "aspell_check", "aspell_new", "aspell_suggest"
	};
	
	public String getName() {
		return "Aspell functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
