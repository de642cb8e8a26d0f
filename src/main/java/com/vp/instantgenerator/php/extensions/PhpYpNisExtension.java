/*
 * Supplies the YP/NIS PHP extension's label, sixteen YPERR_ constant names and ten yp_ function
 * names to PhpExtension through the overridden getters.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpYpNisExtension extends PhpExtension {
	
	// @formatter:off;

	public static String[] PREDEFINED_CONSTANTS = {
		"YPERR_ACCESS",
		"YPERR_BADARGS",
		"YPERR_BADDB",
		"YPERR_BUSY",
		"YPERR_DOMAIN",
		"YPERR_KEY",
		"YPERR_MAP",
		"YPERR_NODOM",
		"YPERR_NOMORE",
		"YPERR_PMAP",
		"YPERR_RESRC",
		"YPERR_RPC",
		"YPERR_YPBIND",
		"YPERR_YPERR",
		"YPERR_YPSERV",
		"YPERR_VERS"
	};
	
	// @Formattter:on;
	
	// @formatter:off;

	public static String[] FUNCTIONS = {
		"yp_all",
		"yp_cat",
		"yp_err_string",
		"yp_errno",
		"yp_first",
		"yp_get_default_domain",
		"yp_master",
		"yp_match",
		"yp_next",
		"yp_order"
	};

	// @Formattter:on;
	
	public String getName() {
		return "YP/NIS Functions";
	}

	protected String[] getPredefinedConstants() {
		// Returns the static array itself; any change to its elements is shared by all callers.
		return PREDEFINED_CONSTANTS;
	}

	protected String[] getFunctions() {
		// The function array is handed out the same way, without copying.
		return FUNCTIONS;
	}

}
