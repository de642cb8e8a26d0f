/*
 * Describes one PHP extension by a display name and the names of its functions, which the
 * getFunctions override hands to PhpExtension as the shared static array itself.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpApacheExtension extends PhpExtension {
	
	public static String[] FUNCTIONS = new String[] {
		"apache_child_terminate", "apache_get_modules", "apache_get_version",
		"apache_getenv", "apache_lookup_uri", "apache_note",
		"apache_request_headers", "apache_reset_timeout", 
		"apache_response_headers", "apache_setenv", "ascii2ebcdic",
		"ebcdic2ascii", "getallheaders", "virtual"
	};
	
	public String getName() {
		return "Apache-specific Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
