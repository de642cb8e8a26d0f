/*
 * Describes PHP's date and time extension as a display name, fourteen predefined constant names
 * and thirty-seven function names. Each list is returned by an accessor that overrides
 * PhpExtension. The constants cover named date format strings and the return modes of the sunrise
 * and sunset functions.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpDateTimeExtension extends PhpExtension {

	/**
	 * The DATE_ format names come first, followed by the three SUNFUNCS_RET_ names that select the
	 * output type of date_sunrise and date_sunset.
	 */
	public static String[] PREDEFINED_CONSTANTS = { "DATE_ATOM",
			"DATE_COOKIE", "DATE_ISO8601", "DATE_RFC822", "DATE_RFC850",
			"DATE_RFC1036", "DATE_RFC1123", "DATE_RFC2822", "DATE_RFC3339",
			"DATE_RSS", "DATE_W3C", "SUNFUNCS_RET_TIMESTAMP",
			"SUNFUNCS_RET_STRING", "SUNFUNCS_RET_DOUBLE" };

	/**
	 * The order is not alphabetical overall; for instance the date_ names come before date itself,
	 * and getdate follows date.
	 */
	public static String[] FUNCTIONS = { "checkdate", "date_create",
			"date_date_set", "date_default_timezone_get",
			"date_default_timezone_set", "date_format", "date_isodate_set",
			"date_modify", "date_offset_get", "date_parse", "date_sun_info",
			"date_sunrise", "date_sunset", "date_time_set",
			"date_timezone_get", "date_timezone_set", "date", "getdate",
			"gettimeofday", "gmdate", "gmmktime", "gmstrftime", "idate",
			"localtime", "microtime", "mktime", "strftime", "strptime",
			"strtotime", "time", "timezone_abbreviations_list",
			"timezone_identifiers_list", "timezone_name_from_abbr",
			"timezone_name_get", "timezone_offset_get", "timezone_open",
			"timezone_transitions_get" };

	public String getName() {
		return "Date and Time Functions";
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getPredefinedConstants()
	 */
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getFunctions()
	 */
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
