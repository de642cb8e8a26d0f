/*
 * Lists the charset and direction constants and the single conversion function of PHP's FriBiDi
 * extension for the inherited lookup. Some constant names contain digits, as in
 * FRIBIDI_CHARSET_CP1255, and must be matched in full.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpFriBiDiExtension extends PhpExtension {
	public static String[] PREDEFINED_CONSTANTS = {
		"FRIBIDI_CHARSET_UTF8",
		"FRIBIDI_CHARSET_8859_6",
		"FRIBIDI_CHARSET_8859_8",
		"FRIBIDI_CHARSET_CP1255",
		"FRIBIDI_CHARSET_CP1256",
		"FRIBIDI_CHARSET_ISIRI_3342",
		"FRIBIDI_CHARSET_CAP_RTL",
		"FRIBIDI_RTL",
		"FRIBIDI_LTR",
		"FRIBIDI_AUTO"
	};
	
	public static String[] FUNCTIONS = {
		"fribidi_log2vis"
	};

	@Override
	public String getName() {
		return "FriBiDi Functions";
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
