/*
 * Supplies the PostgreSQL session save handler's display name and six session_pgsql_ function
 * names, with no constant list overridden here.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSessionPgSqlExtension extends PhpExtension {
	public static String FUNCTIONS[] = new String[] { "session_pgsql_add_error", "session_pgsql_get_error", "session_pgsql_get_field", "session_pgsql_reset", "session_pgsql_set_field", "session_pgsql_status" }; 

	public String getName() {
		return "PostgreSQL Session Save Handler";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
