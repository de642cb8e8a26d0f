/*
 * Supplies PhpExtension with the IIS administration label and its name lists, and returns the
 * static arrays directly.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpIisFunctionsExtension extends PhpExtension {
	
	/**
	 * Three kinds of IIS_ names share one array: access rights from READ to SCRIPT, authentication
	 * modes from ANONYMOUS to NTLM, and service states from STARTING to RUNNING.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] { "IIS_READ", "IIS_WRITE", "IIS_EXECUTE",
		"IIS_SCRIPT","IIS_ANONYMOUS","IIS_BASIC","IIS_NTLM", "IIS_STARTING", "IIS_STOPPED", "IIS_PAUSED", "IIS_RUNNING" };
	/**
	 * The iis_ functions cover servers, directory security, script maps and services.
	 */
	public static String[] FUNCTIONS = new String[] {  "iis_add_server", "iis_get_dir_security",
		"iis_get_script_map", "iis_get_server_by_comment", "iis_get_server_by_path", "iis_get_server_rights", 
		"iis_get_service_state", "iis_remove_server", "iis_set_app_settings", "iis_set_dir_security",
		"iis_set_script_map", "iis_set_server_rights", "iis_start_server", "iis_start_service",
		"iis_stop_server", "iis_stop_service"};

	public String getName() {
		return "IIS Administration Functions";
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
