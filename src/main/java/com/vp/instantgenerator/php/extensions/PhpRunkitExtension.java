/*
 * Supplies runkit's display name, fifteen constant names and twenty-one function names to the
 * PhpExtension accessors, each getter returning its public static array directly.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpRunkitExtension extends PhpExtension {
	/**
	 * Names with the RUNKIT_ prefix and names with the CLASSKIT_ prefix sit together in this one
	 * array and are returned as a single list.
	 */
	public static String PREDEFINED_CONSTANTS[] = new String[] { "RUNKIT_IMPORT_FUNCTIONS", "RUNKIT_IMPORT_CLASS_METHODS", "RUNKIT_IMPORT_CLASS_CONSTS", "RUNKIT_IMPORT_CLASS_PROPS", "RUNKIT_IMPORT_CLASSES", "RUNKIT_IMPORT_OVERRIDE", "RUNKIT_ACC_PUBLIC", "RUNKIT_ACC_PROTECTED", "RUNKIT_ACC_PRIVATE", "CLASSKIT_ACC_PUBLIC", "CLASSKIT_ACC_PROTECTED", "CLASSKIT_ACC_PRIVATE", "CLASSKIT_AGGREGATE_OVERRIDE", "RUNKIT_VERSION", "CLASSKIT_VERSION" };
	public static String FUNCTIONS[] = new String[] { "runkit_class_adopt", "runkit_class_emancipate", "runkit_constant_add", "runkit_constant_redefine", "runkit_constant_remove", "runkit_function_add", "runkit_function_copy", "runkit_function_redefine", "runkit_function_remove", "runkit_function_rename", "runkit_import", "runkit_lint_file", "runkit_lint", "runkit_method_add", "runkit_method_copy", "runkit_method_redefine", "runkit_method_remove", "runkit_method_rename", "runkit_return_value_used", "runkit_sandbox_output_handler", "runkit_superglobals" };
	
	public String getName() {
		return "runkit Functions";
	}
	
	/**
	 * Hands out the shared static array rather than a copy, so callers see any later reassignment
	 * of the public field or change to its elements.
	 */
	@Override
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}
	
	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
