/*
 * Describes PHP's calendar extension. The calendar-system, day-of-week, month-name, Easter and
 * Jewish formatting constants, together with the conversion functions, are exposed through the two
 * overrides, and getName supplies the label.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpCalendarExtension extends PhpExtension {
	
	public static String[] PREDEFINED_CONSTANTS = new String[] {
		"CAL_GREGORIAN", "CAL_JULIAN",
		"CAL_JEWISH", "CAL_FRENCH",
		"CAL_NUM_CALS", "CAL_DOW_DAYNO",
		"CAL_DOW_SHORT", "CAL_DOW_LONG",
		"CAL_MONTH_GREGORIAN_SHORT", "CAL_MONTH_GREGORIAN_LONG",
		"CAL_MONTH_JULIAN_SHORT", "CAL_MONTH_JULIAN_LONG",
		"CAL_MONTH_JEWISH", "CAL_MONTH_FRENCH",
		"CAL_EASTER_DEFAULT", "CAL_EASTER_ROMAN",
		"CAL_EASTER_ALWAYS_GREGORIAN", "CAL_EASTER_ALWAYS_JULIAN",
		"CAL_JEWISH_ADD_ALAFIM_GERESH", "CAL_JEWISH_ADD_ALAFIM",
		"CAL_JEWISH_ADD_GERESHAYIM"
	};
	
	/**
	 * PHP matches function names without regard to case, but these strings keep the casing as
	 * written: GregorianToJD sits beside jdtojewish, and JDToJulian beside jdtounix.
	 */
	public static String[] FUNCTIONS = new String[] {
		"cal_days_in_month", "cal_from_jd", "cal_info",
		"cal_to_jd", "easter_date", "easter_days",
		"FrenchToJD", "GregorianToJD", "JDDayOfWeek",
		"JDMonthName", "JDToFrench", "JDToGregorian",
		"jdtojewish", "JDToJulian", "jdtounix",
		"JewishToJD", "JulianToJD", "unixtojd"
	};
	
	public String getName() {
		return "Calendar Functions";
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
