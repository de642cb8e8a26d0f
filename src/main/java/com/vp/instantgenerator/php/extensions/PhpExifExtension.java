/*
 * Gives the inherited lookup one constant and the function names of PHP's Exif image metadata
 * extension, including the read_exif_data alias.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpExifExtension extends PhpExtension {
	
	public static String[] PREDEFINED_CONSTANTS = {
		"EXIF_USE_MBSTRING"
	};
	
	public static String[] FUNCTIONS = {
		"exif_imagetype",
		"exif_read_data",
		"exif_tagname",
		"exif_thumbnail",
		"read_exif_data"
	};

	@Override
	public String getName() {
		return "Exif Functions";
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
