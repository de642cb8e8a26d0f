/*
 * Supplies PhpExtension with the bytecode compiler's function names, mostly bcompiler_write_
 * entries plus the load, parse and read ones, and a display label; only getFunctions is
 * overridden, so constants come from PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpBcompilerExtension extends PhpExtension {
	
	public static String[] FUNCTIONS = new String[] { 
		"bcompiler_load_exe", "bcompiler_load", "bcompiler_parse_class",
		"bcompiler_read", "bcompiler_write_class", "bcompiler_write_constant",
		"bcompiler_write_exe_footer", "bcompiler_write_file", "bcompiler_write_footer",
		"bcompiler_write_function", "bcompiler_write_functions_from_file", "bcompiler_write_header",
		"bcompiler_write_included_filename"
	};
	
	public String getName() {
		return "PHP bytecode Compiler";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
