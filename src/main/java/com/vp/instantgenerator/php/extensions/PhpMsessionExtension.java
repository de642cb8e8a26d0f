/*
 * Describes the PHP msession extension with a display name and a list of msession_ function names.
 * It defines no constant list. getFunctions returns the static array itself, so all instances
 * share it.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMsessionExtension extends PhpExtension
{
	/**
	 * Both plain and variant forms are listed as separate entries, for example msession_get,
	 * msession_get_array and msession_get_data.
	 */
	public static String[] FUNCTIONS = {"msession_connect", "msession_count", "msession_create", "msession_destroy", "msession_disconnect", "msession_find", "msession_get_array", "msession_get_data", "msession_get", "msession_inc", "msession_list", "msession_listvar", "msession_lock", "msession_plugin", "msession_randstr", "msession_set_array", "msession_set_data", "msession_set", "msession_timeout", "msession_uniq", "msession_unlock"};
	
	public String getName()
	{
		return "Mohawk Software Session Handler Functions";
	}

	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
