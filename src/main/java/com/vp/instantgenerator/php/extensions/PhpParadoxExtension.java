/*
 * Describes the Paradox file access PHP extension as plain data: a display name plus fixed lists
 * of constant and function names, handed to the PhpExtension superclass through the two overridden
 * getters. Nothing is computed, and each getter returns its static array as is, so the lists below
 * are the whole content.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpParadoxExtension extends PhpExtension {

	/**
	 * Twenty-eight names in three runs: seventeen PX_FIELD_ field types, two PX_KEYTO case
	 * options, then nine PX_FILE_ file kinds; the trailing comma adds no empty entry.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] {
		"PX_FIELD_ALPHA",
		"PX_FIELD_DATE",
		"PX_FIELD_SHORT",
		"PX_FIELD_LONG",
		"PX_FIELD_CURRENCY",
		"PX_FIELD_NUMBER",
		"PX_FIELD_LOGICAL",
		"PX_FIELD_MEMOBLOB",
		"PX_FIELD_BLOB",
		"PX_FIELD_FMTMEMOBLOB",
		"PX_FIELD_OLE",
		"PX_FIELD_GRAPHIC",
		"PX_FIELD_TIME",
		"PX_FIELD_TIMESTAMP",
		"PX_FIELD_AUTOINC",
		"PX_FIELD_BCD",
		"PX_FIELD_BYTES",
		"PX_KEYTOLOWER",
		"PX_KEYTOUPPER",
		"PX_FILE_INDEX_DB",
		"PX_FILE_PRIM_INDEX",
		"PX_FILE_NON_INDEX_DB",
		"PX_FILE_NON_INC_SEC_INDEX",
		"PX_FILE_SEC_INDEX",
		"PX_FILE_INC_SEC_INDEX",
		"PX_FILE_NON_INC_SEC_INDEX_G",
		"PX_FILE_SEC_INDEX_G",
		"PX_FILE_INC_SEC_INDEX_G",
	};
	
	public static String[] FUNCTIONS = new String[] {
		"px_close",
		"px_create_fp",
		"px_date2string",
		"px_delete_record",
		"px_delete",
		"px_get_field",
		"px_get_info",
		"px_get_parameter",
		"px_get_record",
		"px_get_schema",
		"px_get_value",
		"px_insert_record",
		"px_new",
		"px_numfields",
		"px_numrecords",
		"px_open_fp",
		"px_put_record",
		"px_retrieve_record",
		"px_set_blob_file",
		"px_set_parameter",
		"px_set_tablename",
		"px_set_targetencoding",
		"px_set_value",
		"px_timestamp2string",
		"px_update_record",
	};

	public String getName() {
		return "Paradox File Access";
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
