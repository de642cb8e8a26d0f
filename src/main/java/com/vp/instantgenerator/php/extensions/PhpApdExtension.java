/*
 * Describes the debugger extension for PhpExtension: getName gives the label, while the two
 * overrides hand back the static constant and function tables as plain arrays.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpApdExtension extends PhpExtension {
	
	public static String[] PREDEFINED_CONSTANTS = new String[] {
		"FUNCTION_TRACE", "ARGS_TRACE ",  
		"ASSIGNMENT_TRACE", "STATEMENT_TRACE", 
		"MEMORY_TRACE", "TIMING_TRACE", 
		"SUMMARY_TRACE", "ERROR_TRACE", 
		"PROF_TRACE", "APD_VERSION"
	};
	
	public static String[] FUNCTIONS = new String[] {
		"apd_breakpoint", "apd_callstack", "apd_clunk", 
		"apd_continue", "apd_croak", "apd_dump_function_table", 
		"apd_dump_persistent_resources", "apd_dump_regular_resources", 
		"apd_echo", "apd_get_active_symbols", "apd_set_pprof_trace", 
		"apd_set_session_trace", "apd_set_session", "apd_set_socket_session_trace", 
		"override_function", "rename_function"
	};
	
	public String getName() {
		return "Advanced PHP debugger";
	}

	@Override
	protected String[] getPredefinedConstants() {
		// The array returned is the same object as the public field, so a caller that writes into
		// it changes the table for every instance.
		return PREDEFINED_CONSTANTS;
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
