/*
 * Describes a PHP IMAP administration extension with four predefined constant names and six
 * function names. Each list is handed back by an accessor that overrides PhpExtension, alongside a
 * display label.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpCyrusImapExtension extends PhpExtension {

	public static String[] PREDEFINED_CONSTANTS = { "CYRUS_CONN_NONSYNCLITERAL",
			"CYRUS_CONN_INITIALRESPONSE", "CYRUS_CALLBACK_NUMBERED",
			"CYRUS_CALLBACK_NOLITERAL" };

	public static String[] FUNCTIONS = { "cyrus_authenticate", "cyrus_bind",
			"cyrus_close", "cyrus_connect", "cyrus_query", "cyrus_unbind" };

	public String getName() {
		return "Cyrus IMAP administration Functions";
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getPredefinedConstants()
	 */
	protected String[] getPredefinedConstants() {
		// Returns the shared static array itself rather than a copy, so element changes made
		// through the result are seen wherever PREDEFINED_CONSTANTS is read.
		return PREDEFINED_CONSTANTS;
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getFunctions()
	 */
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
