/*
 * Gives the inherited lookup the flag constants and function names of PHP's Fileinfo extension,
 * which detects file types. Both arrays are searched case-insensitively by default.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpFileinfoExtension extends PhpExtension {

	public static String[] PREDEFINED_CONSTANTS = {
		"FILEINFO_NONE",
		"FILEINFO_SYMLINK",
		"FILEINFO_MIME",
		"FILEINFO_COMPRESS",
		"FILEINFO_DEVICES",
		"FILEINFO_CONTINUE",
		"FILEINFO_PRESERVE_ATIME",
		"FILEINFO_RAW"
	};
	
	public static String[] FUNCTIONS = {
		"finfo_buffer",
		"finfo_close",
		"finfo_file",
		"finfo_open",
		"finfo_set_flags"
	};

	@Override
	public String getName() {
		return "Fileinfo Functions";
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
