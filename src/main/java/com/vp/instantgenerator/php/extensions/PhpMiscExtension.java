/*
 * Describes PHP's miscellaneous functions with a display name, connection-status and compiler-halt
 * constant names, and a function list. Language constructs appear in that list as plain strings.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMiscExtension extends PhpExtension
{
	/**
	 * __COMPILER_HALT_OFFSET__ is kept with its double underscores exactly as written in PHP.
	 */
	public static String[] PREDEFINED_CONSTANTS = {"CONNECTION_ABORTED", "CONNECTION_NORMAL", "CONNECTION_TIMEOUT", "__COMPILER_HALT_OFFSET__"};
	/**
	 * die, eval, exit and __halt_compiler are language constructs in PHP, yet they are stored here
	 * as ordinary function names with no flag marking the difference.
	 */
	public static String[] FUNCTIONS = {"connection_aborted", "connection_status", "connection_timeout", "constant", "define", "defined", "die", "eval", "exit", "get_browser", "__halt_compiler", "highlight_file", "highlight_string", "ignore_user_abort", "pack", "php_check_syntax", "php_strip_whitespace", "show_source", "sleep", "sys_getloadavg", "time_nanosleep", "time_sleep_until", "uniqid", "unpack", "usleep"};
	
	public String getName()
	{
		return "Miscellaneous Functions";
	}

	protected String[] getPredefinedConstants()
	{
		return PREDEFINED_CONSTANTS;
	}
	
	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
