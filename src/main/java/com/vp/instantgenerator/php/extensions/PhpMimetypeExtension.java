/*
 * Describes the PHP Mimetype extension with a display name and a single function name,
 * mime_content_type.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMimetypeExtension extends PhpExtension
{
	public static String[] FUNCTIONS = {"mime_content_type"};
	
	public String getName()
	{
		return "Mimetype Functions";
	}

	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
