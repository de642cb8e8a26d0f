/*
 * Supplies the YAZ PHP extension's label and twenty-five function names to PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

/**
 * Only getName and getFunctions are overridden, so no constant names are declared here; constants
 * come from PhpExtension's own getPredefinedConstants.
 */
public class PhpYazExtension extends PhpExtension {
	
	// @formatter:off;

	public static String[] FUNCTIONS = {
		"yaz_addinfo",
		"yaz_ccl_conf",
		"yaz_ccl_parse",
		"yaz_close",
		"yaz_connect",
		"yaz_database",
		"yaz_element",
		"yaz_errno",
		"yaz_error",
		"yaz_es_result",
		"yaz_es",
		"yaz_get_option",
		"yaz_hits",
		"yaz_itemorder",
		"yaz_present",
		"yaz_range",
		"yaz_record",
		"yaz_scan_result",
		"yaz_scan",
		"yaz_schema",
		"yaz_search",
		"yaz_set_option",
		"yaz_sort",
		"yaz_syntax",
		"yaz_wait"
	};

	// @Formattter:on;
	
	public String getName() {
		return "YAZ Functions";
	}

	protected String[] getFunctions() {
		// Returns the static array itself, not a copy.
		return FUNCTIONS;
	}

}
