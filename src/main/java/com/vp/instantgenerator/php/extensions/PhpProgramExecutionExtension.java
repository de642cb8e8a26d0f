/*
 * Gives PhpExtension the program execution extension's name and eleven function names from a
 * static array; getPredefinedConstants is left to the superclass.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpProgramExecutionExtension extends PhpExtension {
	
	public static String[] FUNCTIONS = new String[] {
		"escapeshellarg",
		"escapeshellcmd",
		"exec",
		"passthru",
		"proc_close",
		"proc_get_status",
		"proc_nice",
		"proc_open",
		"proc_terminate",
		"shell_exec",
		"system",
	};

	public String getName() {
		return "Program Execution Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
