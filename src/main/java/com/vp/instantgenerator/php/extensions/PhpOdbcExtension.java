/*
 * Holds PHP's unified ODBC constant names and function names in two static string arrays. It
 * returns them unchanged through overrides of the protected getPredefinedConstants and
 * getFunctions inherited from PhpExtension, with getName supplying a fixed label. Both arrays are
 * created once when the class is initialized and live in public, non-final static fields. Whatever
 * any code stores in those fields or their entries is therefore what every instance reports
 * afterwards. Constant names are upper case, while every function name is lower case and starts
 * with odbc_.
 */
package com.vp.instantgenerator.php.extensions;

/**
 * Has no instance fields: all three methods read only class-wide arrays or a literal, so every
 * instance behaves the same.
 */
public class PhpOdbcExtension extends PhpExtension
{
    /**
     * 52 names: four begin with ODBC_ and the other 48 with SQL_, so no single prefix covers them,
     * and ODBC_ differs in case from the odbc_ of the function names. They run in related blocks
     * rather than alphabetically. Examples are SQL_CONCURRENCY followed by four SQL_CONCUR_ names,
     * SQL_CURSOR_TYPE followed by four SQL_CURSOR_ names, and 22 data type names from SQL_CHAR to
     * SQL_TYPE_TIMESTAMP. SQL_ODBC_CURSORS starts with SQL_ even though ODBC appears in it.
     */
    public static String[] PREDEFINED_CONSTANTS = new String[]{"ODBC_TYPE",
                                                               "ODBC_BINMODE_PASSTHRU",
                                                               "ODBC_BINMODE_RETURN",
                                                               "ODBC_BINMODE_CONVERT",
                                                               "SQL_ODBC_CURSORS",
                                                               "SQL_CUR_USE_DRIVER",
                                                               "SQL_CUR_USE_IF_NEEDED",
                                                               "SQL_CUR_USE_ODBC",
                                                               "SQL_CONCURRENCY",
                                                               "SQL_CONCUR_READ_ONLY",
                                                               "SQL_CONCUR_LOCK",
                                                               "SQL_CONCUR_ROWVER",
                                                               "SQL_CONCUR_VALUES",
                                                               "SQL_CURSOR_TYPE",
                                                               "SQL_CURSOR_FORWARD_ONLY",
                                                               "SQL_CURSOR_KEYSET_DRIVEN",
                                                               "SQL_CURSOR_DYNAMIC",
                                                               "SQL_CURSOR_STATIC",
                                                               "SQL_KEYSET_SIZE",
                                                               "SQL_CHAR",
                                                               "SQL_VARCHAR",
                                                               "SQL_LONGVARCHAR",
                                                               "SQL_DECIMAL",
                                                               "SQL_NUMERIC",
                                                               "SQL_BIT",
                                                               "SQL_TINYINT",
                                                               "SQL_SMALLINT",
                                                               "SQL_INTEGER",
                                                               "SQL_BIGINT",
                                                               "SQL_REAL",
                                                               "SQL_FLOAT",
                                                               "SQL_DOUBLE",
                                                               "SQL_BINARY",
                                                               "SQL_VARBINARY",
                                                               "SQL_LONGVARBINARY",
                                                               "SQL_DATE",
                                                               "SQL_TIME",
                                                               "SQL_TIMESTAMP",
                                                               "SQL_TYPE_DATE",
                                                               "SQL_TYPE_TIME",
                                                               "SQL_TYPE_TIMESTAMP",
                                                               "SQL_BEST_ROWID",
                                                               "SQL_ROWVER",
                                                               "SQL_SCOPE_CURROW",
                                                               "SQL_SCOPE_TRANSACTION",
                                                               "SQL_SCOPE_SESSION",
                                                               "SQL_NO_NULLS",
                                                               "SQL_NULLABLE",
                                                               "SQL_INDEX_UNIQUE",
                                                               "SQL_INDEX_ALL",
                                                               "SQL_ENSURE",
                                                               "SQL_QUICK"};
    /**
     * A lookup compares whole names, so the order decides no match: odbc_close_all comes before
     * odbc_close and odbc_result_all before odbc_result, but odbc_error before odbc_errormsg.
     */
    public static String[] FUNCTIONS = new String[]{"odbc_autocommit",
                                                    "odbc_binmode",
                                                    "odbc_close_all",
                                                    "odbc_close",
                                                    "odbc_columnprivileges",
                                                    "odbc_columns",
                                                    "odbc_commit",
                                                    "odbc_connect",
                                                    "odbc_cursor",
                                                    "odbc_data_source",
                                                    "odbc_do",
                                                    "odbc_error",
                                                    "odbc_errormsg",
                                                    "odbc_exec",
                                                    "odbc_execute",
                                                    "odbc_fetch_array",
                                                    "odbc_fetch_into",
                                                    "odbc_fetch_object",
                                                    "odbc_fetch_row",
                                                    "odbc_field_len",
                                                    "odbc_field_name",
                                                    "odbc_field_num",
                                                    "odbc_field_precision",
                                                    "odbc_field_scale",
                                                    "odbc_field_type",
                                                    "odbc_foreignkeys",
                                                    "odbc_free_result",
                                                    "odbc_gettypeinfo",
                                                    "odbc_longreadlen",
                                                    "odbc_next_result",
                                                    "odbc_num_fields",
                                                    "odbc_num_rows",
                                                    "odbc_pconnect",
                                                    "odbc_prepare",
                                                    "odbc_primarykeys",
                                                    "odbc_procedurecolumns",
                                                    "odbc_procedures",
                                                    "odbc_result_all",
                                                    "odbc_result",
                                                    "odbc_rollback",
                                                    "odbc_setoption",
                                                    "odbc_specialcolumns",
                                                    "odbc_statistics",
                                                    "odbc_tableprivileges",
                                                    "odbc_tables"};

    public String getName()
    {
        return "ODBC Functions (Unified)";
    }

    /**
     * Returns the PREDEFINED_CONSTANTS array object itself, not a copy. A caller that writes into
     * the result changes the 52 names for every instance.
     */
    @Override
    protected String[] getPredefinedConstants()
    {
        return PREDEFINED_CONSTANTS;
    }

    /**
     * Returns the FUNCTIONS array object itself, normally 45 names. As with the constants, writes
     * through the result or reassignment of the public field are seen by every instance.
     */
    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
