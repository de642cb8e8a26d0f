/*
 * Describes the PHP MaxDB extension with a display name, a list of MAXDB_ constant names and the
 * largest function list in this package. Callers get the lists only through the getters, which
 * hand back the static arrays with no copying or filtering. Nothing is computed, so the class
 * behaves the same on every call.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMaxDbExtension extends PhpExtension
{
	/**
	 * Holds connection option names such as MAXDB_COMPNAME through MAXDB_CURSORPREFIX, followed by
	 * the fetch-mode names MAXDB_ASSOC, MAXDB_ASSOC_UPPER, MAXDB_ASSOC_LOWER, MAXDB_BOTH and
	 * MAXDB_NUM in one flat array.
	 */
	public static String[] PREDEFINED_CONSTANTS = {"MAXDB_COMPNAME", "MAXDB_APPLICATION", "MAXDB_APPVERSION", "MAXDB_SQLMODE", "MAXDB_UNICODE", "MAXDB_TIMEOUT", "MAXDB_ISOLATIONLEVEL", "MAXDB_PACKETCOUNT", "MAXDB_STATEMENTCACHESIZE", "MAXDB_CURSORPREFIX", "MAXDB_ASSOC", "MAXDB_ASSOC_UPPER", "MAXDB_ASSOC_LOWER", "MAXDB_BOTH", "MAXDB_NUM"};
	/**
	 * Plain connection-level functions and their maxdb_stmt_ statement counterparts, for example
	 * maxdb_execute and maxdb_stmt_execute, appear as separate entries. Removing one of a pair
	 * does not affect the other.
	 */
	public static String[] FUNCTIONS = {"maxdb_affected_rows", "maxdb_autocommit", "maxdb_bind_param", "maxdb_bind_result", "maxdb_change_user", "maxdb_character_set_name", "maxdb_client_encoding", "maxdb_close_long_data", "maxdb_close", "maxdb_commit", "maxdb_connect_errno", "maxdb_connect_error", "maxdb_connect", "maxdb_data_seek", "maxdb_debug", "maxdb_disable_reads_from_master", "maxdb_disable_rpl_parse", "maxdb_dump_debug_info", "maxdb_embedded_connect", "maxdb_enable_reads_from_master", "maxdb_enable_rpl_parse", "maxdb_errno", "maxdb_error", "maxdb_escape_string", "maxdb_execute", "maxdb_fetch_array", "maxdb_fetch_assoc", "maxdb_fetch_field_direct", "maxdb_fetch_field", "maxdb_fetch_fields", "maxdb_fetch_lengths", "maxdb_fetch_object", "maxdb_fetch_row", "maxdb_fetch", "maxdb_field_count", "maxdb_field_seek", "maxdb_field_tell", "maxdb_free_result", "maxdb_get_client_info", "maxdb_get_client_version", "maxdb_get_host_info", "maxdb_get_metadata", "maxdb_get_proto_info", "maxdb_get_server_info", "maxdb_get_server_version", "maxdb_info", "maxdb_init", "maxdb_insert_id", "maxdb_kill", "maxdb_master_query", "maxdb_more_results", "maxdb_multi_query", "maxdb_next_result", "maxdb_num_fields", "maxdb_num_rows", "maxdb_options", "maxdb_param_count", "maxdb_ping", "maxdb_prepare", "maxdb_query", "maxdb_real_connect", "maxdb_real_escape_string", "maxdb_real_query", "maxdb_report", "maxdb_rollback", "maxdb_rpl_parse_enabled", "maxdb_rpl_probe", "maxdb_rpl_query_type", "maxdb_select_db", "maxdb_send_long_data", "maxdb_send_query", "maxdb_server_end", "maxdb_server_init", "maxdb_set_opt", "maxdb_sqlstate", "maxdb_ssl_set", "maxdb_stat", "maxdb_stmt_affected_rows", "maxdb_stmt_bind_param", "maxdb_stmt_bind_result", "maxdb_stmt_close_long_data", "maxdb_stmt_close", "maxdb_stmt_data_seek", "maxdb_stmt_errno", "maxdb_stmt_error", "maxdb_stmt_execute", "maxdb_stmt_fetch", "maxdb_stmt_free_result", "maxdb_stmt_init", "maxdb_stmt_num_rows", "maxdb_stmt_param_count", "maxdb_stmt_prepare", "maxdb_stmt_reset", "maxdb_stmt_result_metadata", "maxdb_stmt_send_long_data", "maxdb_stmt_sqlstate", "maxdb_stmt_store_result", "maxdb_store_result", "maxdb_thread_id", "maxdb_thread_safe", "maxdb_use_result", "maxdb_warning_count"};

	public String getName()
	{
		// The label names the extension rather than ending in "Functions" as most sibling classes
		// do.
		return "MaxDB PHP Extension";
	}

	protected String[] getPredefinedConstants()
	{
		// Returns the shared array, so edits by a caller persist for all later calls.
		return PREDEFINED_CONSTANTS;
	}
	
	protected String[] getFunctions()
	{
		// Returns the same shared array on every call.
		return FUNCTIONS;
	}
}
