/*
 * Describes the win32service PHP extension as fixed data: a label, the names of its predefined
 * constants and the names of its functions. PhpExtension gets all three through the overridden
 * getters. Nothing is computed. The constant and function lists are the static arrays' contents in
 * declaration order.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpWin32ServiceExtension extends PhpExtension {
	
	// @formatter:off;

	public static String[] PREDEFINED_CONSTANTS = {
		"WIN32_SERVICE_CONTROL_CONTINUE",
		"WIN32_SERVICE_CONTROL_INTERROGATE",	
		"WIN32_SERVICE_CONTROL_PAUSE",
		"WIN32_SERVICE_CONTROL_STOP",
		"WIN32_SERVICE_CONTROL_HARDWAREPROFILECHANGE",
		"WIN32_SERVICE_CONTROL_POWEREVENT",
		"WIN32_SERVICE_CONTROL_SESSIONCHANGE",
		"WIN32_ERROR_CALL_NOT_IMPLEMENTED",
		"WIN32_NO_ERROR",
		"WIN32_SERVICE_RUNNING",
		"WIN32_SERVICE_STOPPED",
		"WIN32_SERVICE_STOP_PENDING",
		"WIN32_SERVICE_WIN32_OWN_PROCESS",
		"WIN32_SERVICE_INTERACTIVE_PROCESS",
		"WIN32_SERVICE_STOPPED",
		"WIN32_SERVICE_START_PENDING",
		"WIN32_SERVICE_STOP_PENDING",
		"WIN32_SERVICE_RUNNING",
		"WIN32_SERVICE_CONTINUE_PENDING",
		"WIN32_SERVICE_PAUSE_PENDING",
		"WIN32_SERVICE_PAUSED",
		"WIN32_SERVICE_ACCEPT_NETBINDCHANGE",
		"WIN32_SERVICE_ACCEPT_PARAMCHANGE",
		"WIN32_SERVICE_ACCEPT_PAUSE_CONTINUE",
		"WIN32_SERVICE_ACCEPT_SHUTDOWN",
		"WIN32_SERVICE_ACCEPT_STOP",
		"WIN32_SERVICE_ACCEPT_HARDWAREPROFILECHANGE",
		"WIN32_SERVICE_ACCEPT_POWEREVENT",
		"WIN32_SERVICE_ACCEPT_SESSIONCHANGE",
		"WIN32_SERVICE_FILE_SYSTEM_DRIVER",
		"WIN32_SERVICE_KERNEL_DRIVER",
		"WIN32_SERVICE_WIN32_SHARE_PROCESS",
		"WIN32_SERVICE_RUNS_IN_SYSTEM_PROCESS"
	};
	
	// @Formattter:on;
	
	// @formatter:off;

	public static String[] FUNCTIONS = {
		"win32_create_service",
		"win32_delete_service",
		"win32_get_last_control_message",
		"win32_query_service_status",
		"win32_set_service_status",
		"win32_start_service_ctrl_dispatcher",
		"win32_start_service",
		"win32_stop_service"
	};

	// @Formattter:on;
	
	public String getName() {
		return "win32service Functions";
	}

	/**
	 * Returns the shared public array itself, not a copy. Writing to an element of the result, or
	 * reassigning the non-final field, changes what every later call sees.
	 */
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
