/*
 * Supplies the PHP options and information extension to PhpExtension as a display name and two
 * static name arrays, twenty-one constants and forty-seven functions. The overridden getters
 * return the arrays themselves rather than copies, so writing into a returned array alters the
 * shared list for every later call.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpPhpOptionsInfoExtension extends PhpExtension {
	
	/**
	 * Three runs: eight CREDITS_ flags, eight INFO_ flags, then five ASSERT_ options.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] {
		"CREDITS_GROUP",
		"CREDITS_GENERAL",
		"CREDITS_SAPI",
		"CREDITS_MODULES",
		"CREDITS_DOCS",
		"CREDITS_FULLPAGE",
		"CREDITS_QA",
		"CREDITS_ALL",
		"INFO_GENERAL",
		"INFO_CREDITS",
		"INFO_CONFIGURATION",
		"INFO_MODULES",
		"INFO_ENVIRONMENT",
		"INFO_VARIABLES",
		"INFO_LICENSE",
		"INFO_ALL",
		"ASSERT_ACTIVE",
		"ASSERT_CALLBACK",
		"ASSERT_BAIL",
		"ASSERT_WARNING",
		"ASSERT_QUIET_EVAL",
	};
	
	public static String[] FUNCTIONS = new String[] {
		"assert_options",
		"assert",
		"dl",
		"extension_loaded",
		"get_cfg_var",
		"get_current_user",
		"get_defined_constants",
		"get_extension_funcs",
		"get_include_path",
		"get_included_files",
		"get_loaded_extensions",
		"get_magic_quotes_gpc",
		"get_magic_quotes_runtime",
		"get_required_files",
		"getenv",
		"getlastmod",
		"getmygid",
		"getmyinode",
		"getmypid",
		"getmyuid",
		"getopt",
		"getrusage",
		"ini_alter",
		"ini_get_all",
		"ini_get",
		"ini_restore",
		"ini_set",
		"main",
		"memory_get_peak_usage",
		"memory_get_usage",
		"php_ini_scanned_files",
		"php_logo_guid",
		"php_sapi_name",
		"php_uname",
		"phpcredits",
		"phpinfo",
		"phpversion",
		"putenv",
		"restore_include_path",
		"set_include_path",
		"set_magic_quotes_runtime",
		"set_time_limit",
		"sys_get_temp_dir",
		"version_compare",
		"zend_logo_guid",
		"zend_thread_id",
		"zend_version",
	};

	public String getName() {
		// The ampersand is part of the returned text, with no spaces around it.
		return "PHP Options&Information";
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
