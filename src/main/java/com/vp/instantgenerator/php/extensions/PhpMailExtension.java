/*
 * Describes PHP's mail functions as a display name and a two-entry function-name list, with no
 * constant list.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMailExtension extends PhpExtension
{
	public static String[] FUNCTIONS = {"ezmlm_hash", "mail"};
	
	public String getName()
	{
		return "Mail Functions";
	}

	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
