/*
 * Describes the Classkit extension: three CLASSKIT_ACC_ visibility constants and six
 * method-manipulation functions, each returned by its override as the shared static array, with
 * getName giving the label.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpClasskitExtension extends PhpExtension {
	
	public static String[] PREDEFINED_CONSTANTS = new String[] { 
		"CLASSKIT_ACC_PRIVATE", "CLASSKIT_ACC_PROTECTED", "CLASSKIT_ACC_PUBLIC"
	};
	
	public static String[] FUNCTIONS = new String[] { 
		"classkit_import", "classkit_method_add", "classkit_method_copy",
		"classkit_method_redefine", "classkit_method_remove", "classkit_method_rename"
	};
	
	public String getName() {
		return "Classkit Functions";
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
