/*
 * Supplies the error-level constants and the error-handling function names of PHP's core error
 * functions to the lookup in PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpErrorsAndLoggingExtension extends PhpExtension {
	/**
	 * Matched without regard to case, so a query for "e_all" is reported as a predefined constant.
	 */
	public static String[] PREDEFINED_CONSTANTS = {
		"E_ERROR",
		"E_WARNING",
		"E_PARSE",
		"E_NOTICE",
		"E_CORE_ERROR",
		"E_CORE_WARNING",
		"E_COMPILE_ERROR",
		"E_COMPILE_WARNING",
		"E_USER_ERROR",
		"E_USER_WARNING",
		"E_USER_NOTICE",
		"E_STRICT",
		"E_RECOVERABLE_ERROR",
		"E_ALL"
	};
	
	/**
	 * user_error and trigger_error are separate entries, so both names are recognised.
	 */
	public static String[] FUNCTIONS = {
		"debug_backtrace",
		"debug_print_backtrace",
		"error_get_last",
		"error_log",
		"error_reporting",
		"restore_error_handler",
		"restore_exception_handler",
		"set_error_handler",
		"set_exception_handler",
		"trigger_error",
		"user_error"
	};

	@Override
	public String getName() {
		return "Error Handling and Logging Functions";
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
