/*
 * Supplies PhpExtension with the iconv label, four ICONV_ constant names and the iconv function
 * names, all through static arrays.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpIconvExtension extends PhpExtension {

	public static String[] PREDEFINED_CONSTANTS = new String[] { "ICONV_IMPL", "ICONV_VERSION",
		"ICONV_MIME_DECODE_STRICT", "ICONV_MIME_DECODE_CONTINUE_ON_ERROR" };
	/**
	 * The bare iconv name and the ob_iconv_handler output-buffer name are held next to the iconv_
	 * prefixed ones.
	 */
	public static String[] FUNCTIONS = new String[] {  "iconv_get_encoding", "iconv_mime_decode_headers",
		"iconv_mime_decode", "iconv_mime_encode", "iconv_set_encoding", "iconv_strlen", "iconv_strpos", "iconv_strrpos",
		"iconv_substr", "iconv", "ob_iconv_handler"};

	public String getName() {
		return "iconv Functions";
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
