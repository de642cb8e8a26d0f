/*
 * Describes a PHP payment extension by a display label and four function names, including base64
 * encode and decode helpers, returned through overridden accessors.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpCybercashExtension extends PhpExtension {

	public static String[] FUNCTIONS = { "cybercash_base64_decode",
			"cybercash_base64_encode", "cybercash_decr", "cybercash_encr" };

	public String getName() {
		return "Cybercash Payment Functions";
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getFunctions()
	 */
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
