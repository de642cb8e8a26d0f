/*
 * Describes the MCVE (Monetra) payment extension as status constant names, m_-prefixed function
 * names and a display name. The constant names share the M_ prefix with the math constants in
 * another class. They stay distinct only because each list lives in its own class.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMcveExtension extends PhpExtension
{
	/**
	 * Five status names, from M_PENDING to M_SUCCESS, are the whole constant set.
	 */
	public static String[] PREDEFINED_CONSTANTS = {"M_PENDING", "M_DONE", "M_ERROR", "M_FAIL", "M_SUCCESS"};
	/**
	 * Covers connection setup, SSL configuration, transaction building and sending, and response
	 * reading, all in a single unordered-by-role list.
	 */
	public static String[] FUNCTIONS = {"m_checkstatus", "m_completeauthorizations", "m_connect", "m_connectionerror", "m_deletetrans", "m_destroyconn", "m_destroyengine", "m_getcell", "m_getcellbynum", "m_getcommadelimited", "m_getheader", "m_initconn", "m_initengine", "m_iscommadelimited", "m_maxconntimeout", "m_monitor", "m_numcolumns", "m_numrows", "m_parsecommadelimited", "m_responsekeys", "m_responseparam", "m_returnstatus", "m_setblocking", "m_setdropfile", "m_setip", "m_setssl_cafile", "m_setssl_files", "m_setssl", "m_settimeout", "m_sslcert_gen_hash", "m_transactionssent", "m_transinqueue", "m_transkeyval", "m_transnew", "m_transsend", "m_uwait", "m_validateidentifier", "m_verifyconnection", "m_verifysslcert"};

	public String getName()
	{
		// The returned label includes the parenthesized product name as part of the string.
		return "MCVE (Monetra) Payment Functions";
	}

	protected String[] getPredefinedConstants()
	{
		return PREDEFINED_CONSTANTS;
	}
	
	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
