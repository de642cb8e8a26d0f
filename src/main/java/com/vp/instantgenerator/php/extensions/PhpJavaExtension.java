/*
 * Supplies PhpExtension with the PHP / Java label and two last-exception function names, and
 * leaves the constants to the base class.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpJavaExtension extends PhpExtension {
	
	public static String[] FUNCTIONS = new String[] {  "java_last_exception_clear", "java_last_exception_get" };

	public String getName() {
		return "PHP / Java Integration";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
