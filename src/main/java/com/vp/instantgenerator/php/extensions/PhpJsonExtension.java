/*
 * Supplies PhpExtension with the JSON label and the decode and encode function names, and leaves
 * the constants to the base class.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpJsonExtension extends PhpExtension {
	 
	public static String[] FUNCTIONS = new String[] {  "json_decode", "json_encode" };

	public String getName() {
		return "JSON Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
