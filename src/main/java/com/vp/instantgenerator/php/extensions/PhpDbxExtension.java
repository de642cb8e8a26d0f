/*
 * Describes PHP's dbx database abstraction extension as a display label, twenty-one predefined
 * constant names and eight function names. These are supplied to PhpExtension through overriding
 * accessors.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpDbxExtension extends PhpExtension {

	/**
	 * Grouped by role: backend selectors first, then the persistent flag, the result modes, the
	 * column-name case modes and the comparison flags used by dbx_compare and dbx_sort.
	 */
	public static String[] PREDEFINED_CONSTANTS = { "DBX_MYSQL", "DBX_ODBC",
			"DBX_PGSQL", "DBX_MSSQL", "DBX_FBSQL", "DBX_OCI8", "DBX_SYBASECT",
			"DBX_SQLITE", "DBX_PERSISTENT", "DBX_RESULT_INFO",
			"DBX_RESULT_INDEX", "DBX_RESULT_ASSOC", "DBX_RESULT_UNBUFFERED",
			"DBX_COLNAMES_UNCHANGED", "DBX_COLNAMES_UPPERCASE",
			"DBX_COLNAMES_LOWERCASE", "DBX_CMP_NATIVE", "DBX_CMP_TEXT",
			"DBX_CMP_NUMBER", "DBX_CMP_ASC", "DBX_CMP_DESC" };

	public static String[] FUNCTIONS = { "dbx_close", "dbx_compare",
			"dbx_connect", "dbx_error", "dbx_escape_string", "dbx_fetch_row",
			"dbx_query", "dbx_sort" };

	public String getName() {
		return "dbx Functions";
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getPredefinedConstants()
	 */
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getFunctions()
	 */
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
