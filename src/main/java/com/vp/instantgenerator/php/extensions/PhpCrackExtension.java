/*
 * Lists the four crack_ dictionary function names for PhpExtension under the label from getName;
 * constants are inherited unchanged.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpCrackExtension extends PhpExtension {
	
	public static String[] FUNCTIONS = new String[] { 
		"crack_check", "crack_closedict", "crack_getlastmessage", 
		"crack_opendict"
	};
	
	public String getName() {
		return "Crack Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
