/*
 * Supplies PhpExtension with the label and name lists for PHP's ibm_db2 extension, and each
 * override returns its static array directly.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpIbmDb2Extension extends PhpExtension {

	/**
	 * The DB2_ names cover binary handling, cursor kinds, parameter directions including
	 * DB2_PARAM_FILE, autocommit switches, value types, column-name case and deferred prepare.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] { "DB2_BINARY", "DB2_CONVERT", "DB2_PASSTHRU", "DB2_SCROLLABLE",
		"DB2_FORWARD_ONLY", "DB2_PARAM_IN" , "DB2_PARAM_OUT", "DB2_PARAM_INOUT", "DB2_PARAM_FILE", "DB2_AUTOCOMMIT_ON", 
		"DB2_AUTOCOMMIT_OFF", "DB2_DOUBLE", "DB2_LONG", "DB2_CHAR", "DB2_CASE_NATURAL", "DB2_CASE_LOWER", "DB2_CASE_UPPER",
		"DB2_DEFERRED_PREPARE_ON", "DB2_DEFERRED_PREPARE_OFF"};
	/**
	 * The db2_ names run from connection and transaction calls through statement execution, row
	 * fetching and field metadata to catalogue queries such as db2_tables and db2_foreign_keys.
	 */
	public static String[] FUNCTIONS = new String[] {  "db2_autocommit", "db2_bind_param", "db2_client_info",
		"db2_close", "db2_column_privileges", "db2_columns", "db2_commit", "db2_conn_error", "db2_conn_errormsg",
		"db2_connect", "db2_cursor_type", "db2_escape_string", "db2_exec", "db2_execute", "db2_fetch_array",
		"db2_fetch_assoc", "db2_fetch_both","db2_fetch_object","db2_fetch_row",
		"db2_field_display_size", "db2_field_name", "db2_field_num", "db2_field_precision", "db2_field_scale",
		"db2_field_type", "db2_field_width", "db2_foreign_keys", "db2_free_result", "db2_free_stmt",
		"db2_get_option", "db2_lob_read", "db2_next_result", "db2_num_fields", "db2_num_rows", "db2_pconnect",
		"db2_prepare", "db2_primary_keys", "db2_procedure_columns", "db2_procedures", "db2_result",
		"db2_rollback", "db2_server_info", "db2_set_option", "db2_special_columns", "db2_statistics",
		"db2_stmt_error", "db2_stmt_errormsg", "db2_table_privileges", "db2_tables"};

	/**
	 * One label covers three database products that are served by the same function set.
	 */
	public String getName() {
		return "IBM DB2, Cloudscape and Apache Derby Functions";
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
