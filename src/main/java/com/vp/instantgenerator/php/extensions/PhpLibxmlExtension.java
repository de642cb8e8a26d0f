/*
 * Describes the PHP libxml extension as two fixed name lists, constant names and function names,
 * plus a display name, each exposed through its own getter on this PhpExtension subclass. No state
 * changes after class loading.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpLibxmlExtension extends PhpExtension
{
	/**
	 * Entries are plain identifier strings grouped by kind: parser option flags first, then the
	 * LIBXML_ERR_ error levels, then the two version constants.
	 */
	public static String[] PREDEFINED_CONSTANTS = {"LIBXML_COMPACT", "LIBXML_DTDATTR", "LIBXML_DTDLOAD", "LIBXML_DTDVALID", "LIBXML_NOBLANKS", "LIBXML_NOCDATA", "LIBXML_NOEMPTYTAG", "LIBXML_NOENT", "LIBXML_NOERROR", "LIBXML_NONET", "LIBXML_NOWARNING", "LIBXML_NOXMLDECL", "LIBXML_NSCLEAN", "LIBXML_XINCLUDE", "LIBXML_ERR_ERROR", "LIBXML_ERR_FATAL", "LIBXML_ERR_NONE", "LIBXML_ERR_WARNING", "LIBXML_VERSION", "LIBXML_DOTTED_VERSION"};
	public static String[] FUNCTIONS = {"libxml_clear_errors", "libxml_get_errors", "libxml_get_last_error", "libxml_set_streams_context", "libxml_use_internal_errors"};
	
	public String getName()
	{
		return "libxml Functions";
	}

	protected String[] getPredefinedConstants()
	{
		// Returns the shared static array itself, not a copy, so a change made through the result
		// is seen by every instance.
		return PREDEFINED_CONSTANTS;
	}
	
	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
