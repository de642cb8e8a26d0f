/*
 * Describes the PHP LZF extension as a display name and a function-name list. It defines no
 * constant list of its own.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpLzfExtension extends PhpExtension
{
	public static String[] FUNCTIONS = {"lzf_compress", "lzf_decompress", "lzf_optimized_for"};
	
	public String getName()
	{
		return "LZF Functions";
	}

	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
