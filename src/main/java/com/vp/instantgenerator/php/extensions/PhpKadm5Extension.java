/*
 * Supplies PhpExtension with the KADM5 label, the Kerberos constant names and the kadm5_ function
 * names, each returned from a static array.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpKadm5Extension extends PhpExtension {

	/**
	 * One array holds two prefixes: the KRB5_KDB_ names from DISALLOW_POSTDATED to NEW_PRINC come
	 * first, followed by the KADM5_ names from PRINCIPAL to ATTRIBUTES.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] { "KRB5_KDB_DISALLOW_POSTDATED", "KRB5_KDB_DISALLOW_FORWARDABLE",
		"KRB5_KDB_DISALLOW_TGT_BASED", "KRB5_KDB_DISALLOW_RENEWABLE", "KRB5_KDB_DISALLOW_PROXIABLE",
		"KRB5_KDB_DISALLOW_DUP_SKEY", "KRB5_KDB_DISALLOW_ALL_TIX", "KRB5_KDB_REQUIRES_PRE_AUTH", "KRB5_KDB_REQUIRES_HW_AUTH", 
		"KRB5_KDB_REQUIRES_PWCHANGE", "KRB5_KDB_DISALLOW_SVR", "KRB5_KDB_PWCHANGE_SERVER", "KRB5_KDB_SUPPORT_DESMD5", 
		"KRB5_KDB_NEW_PRINC", "KADM5_PRINCIPAL", "KADM5_PRINC_EXPIRE_TIME", "KADM5_LAST_PW_CHANGE", "KADM5_PW_EXPIRATION",
		"KADM5_MAX_LIFE", "KADM5_MAX_RLIFE", "KADM5_MOD_NAME", "KADM5_MOD_TIME", "KADM5_KVNO", "KADM5_POLICY",
		"KADM5_CLEARPOLICY", "KADM5_LAST_SUCCESS", "KADM5_LAST_FAILED", "KADM5_FAIL_AUTH_COUNT", "KADM5_RANDKEY",
		"KADM5_ATTRIBUTES" };
	/**
	 * These are principal create, read, modify and delete calls, plus policy listing, flush,
	 * destroy and kadm5_init_with_password.
	 */
	public static String[] FUNCTIONS = new String[] {  "kadm5_chpass_principal", "kadm5_create_principal",
		"kadm5_delete_principal", "kadm5_destroy", "kadm5_flush", "kadm5_get_policies", "kadm5_get_principal",
		"kadm5_get_principals", "kadm5_init_with_password", "kadm5_modify_principal" };

	public String getName() {
		return "KADM5";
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
