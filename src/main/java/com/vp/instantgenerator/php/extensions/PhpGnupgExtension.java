/*
 * Supplies PhpExtension with the name lists for PHP's gnupg extension: a display label from
 * getName, constant names through getPredefinedConstants and function names through getFunctions.
 * The two overrides return the static arrays themselves, so the class keeps no per-instance state
 * and every instance hands out the same arrays.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpGnupgExtension extends PhpExtension {

	/**
	 * Names are kept exactly as spelled, including the mixed-case GNUPG_PROTOCOL_OpenPGP, and
	 * nothing in this class changes their case or checks them.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] { "GNUPG_SIG_MODE_NORMAL", "GNUPG_SIG_MODE_DETACH",
		"GNUPG_SIG_MODE_CLEAR", "GNUPG_VALIDITY_UNKNOWN", "GNUPG_VALIDITY_UNDEFINED", "GNUPG_VALIDITY_NEVER",
		"GNUPG_VALIDITY_MARGINAL", "GNUPG_VALIDITY_FULL","GNUPG_VALIDITY_ULTIMATE", "GNUPG_PROTOCOL_OpenPGP",
		"GNUPG_PROTOCOL_CMS", "GNUPG_SIGSUM_VALID", "GNUPG_SIGSUM_GREEN", "GNUPG_SIGSUM_RED",
		"GNUPG_SIGSUM_KEY_REVOKED", "GNUPG_SIGSUM_KEY_EXPIRED", "GNUPG_SIGSUM_KEY_MISSING", "GNUPG_SIGSUM_SIG_EXPIRED",
		"GNUPG_SIGSUM_CRL_MISSING", "GNUPG_SIGSUM_CRL_TOO_OLD", "GNUPG_SIGSUM_BAD_POLICY", "GNUPG_SIGSUM_SYS_ERROR",
		"GNUPG_ERROR_WARNING", "GNUPG_ERROR_EXCEPTION", "GNUPG_ERROR_SILENT" };
	public static String[] FUNCTIONS = new String[] {  "gnupg_adddecryptkey", "gnupg_addencryptkey", "gnupg_addsignkey",
		"gnupg_cleardecryptkeys", "gnupg_clearencryptkeys", "gnupg_clearsignkeys", "gnupg_decrypt", "gnupg_decryptverify",
		"gnupg_encrypt","gnupg_encryptsign", "gnupg_export","gnupg_geterror","gnupg_getprotocol","gnupg_import","gnupg_keyinfo",
			"gnupg_setarmor", "gnupg_seterrormode", "gnupg_setsignmode",  "gnupg_sign", "gnupg_verify"};

	public String getName() {
		return "gnupg Functions";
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
