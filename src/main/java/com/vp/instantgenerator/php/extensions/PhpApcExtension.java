/*
 * Names the Alternative PHP Cache extension and supplies its cache function names to PhpExtension;
 * only getFunctions is overridden, so constants come from the inherited getPredefinedConstants.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpApcExtension extends PhpExtension {
	
	public static String[] FUNCTIONS = new String[] { 
		"apc_add", "apc_cache_info", "apc_clear_cache",
		"apc_compile_file", "apc_define_constants", "apc_delete",
		"apc_fetch", "apc_load_constants", "apc_sma_info", "apc_store"
	};
	
	public String getName() {
		return "Alternative PHP Cache";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
