/*
 * Supplies the function names of PHP's filePro extension, including the bare name "filepro", for
 * the inherited function lookup.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpFileProExtension extends PhpExtension {
	public static String[] FUNCTIONS = {
		"filepro_fieldcount",
		"filepro_fieldname",
		"filepro_fieldtype",
		"filepro_fieldwidth",
		"filepro_retrieve",
		"filepro_rowcount",
		"filepro"
	};

	@Override
	public String getName() {
		return "filePro Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
