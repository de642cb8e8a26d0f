/*
 * Supplies PhpExtension with the Net_Gopher label, nine GOPHER_ constant names and a single
 * function name, each returned from a static array shared by all instances.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpGopherExtension extends PhpExtension {
	
	public static String[] PREDEFINED_CONSTANTS = new String[] { "GOPHER_DOCUMENT", "GOPHER_DIRECTORY", "GOPHER_BINHEX",
		"GOPHER_DOSBINARY", "GOPHER_UUENCODED", "GOPHER_BINARY", "GOPHER_INFO", "GOPHER_HTTP", "GOPHER_UNKNOWN" };
	public static String[] FUNCTIONS = new String[] { "gopher_parsedir" };

	public String getName() {
		return "Net_Gopher";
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
