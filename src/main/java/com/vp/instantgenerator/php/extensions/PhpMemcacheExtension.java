/*
 * Describes the PHP Memcache extension with a display name and two constant names. It defines
 * getPredefinedConstants but no getFunctions.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMemcacheExtension extends PhpExtension
{
	public static String[] PREDEFINED_CONSTANTS = {"MEMCACHE_COMPRESSED", "MEMCACHE_HAVE_SESSION"};
	
	public String getName()
	{
		return "Memcache Functions";
	}

	protected String[] getPredefinedConstants()
	{
		return PREDEFINED_CONSTANTS;
	}
}
