/*
 * Describes a PHP extension for record-based database files by a display label and twelve function
 * names covering open, create, record read, add, replace, delete, pack and close.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpDBaseExtension extends PhpExtension {

	public static String[] FUNCTIONS = { "dbase_add_record", "dbase_close",
			"dbase_create", "dbase_delete_record", "dbase_get_header_info",
			"dbase_get_record_with_names", "dbase_get_record",
			"dbase_numfields", "dbase_numrecords", "dbase_open", "dbase_pack",
			"dbase_replace_record" };

	public String getName() {
		return "dBase Functions";
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getFunctions()
	 */
	protected String[] getFunctions() {
		// Only the function list is overridden in this class; no predefined-constant list is
		// supplied, unlike the constant-bearing classes beside it.
		return FUNCTIONS;
	}

}
