/*
 * Supplies the names of PHP's core functions for calling and inspecting functions; it defines no
 * constants, so isPredefinedConstant returns false for any query.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpFunctionHandlingExtension extends PhpExtension {
	public static String[] FUNCTIONS = {
		"call_user_func_array",
		"call_user_func",
		"create_function",
		"func_get_arg",
		"func_get_args",
		"func_num_args",
		"function_exists",
		"get_defined_functions",
		"register_shutdown_function",
		"register_tick_function",
		"unregister_tick_function"
	};

	@Override
	public String getName() {
		return "Function Handling Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
