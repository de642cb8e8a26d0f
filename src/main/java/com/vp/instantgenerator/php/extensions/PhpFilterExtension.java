/*
 * Supplies the constant and function names of PHP's filter extension to the lookup in
 * PhpExtension, so identifiers such as filter_var or FILTER_VALIDATE_INT are recognised as
 * built-ins.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpFilterExtension extends PhpExtension {
	/**
	 * Holds input source names (INPUT_*), filter identifiers (FILTER_VALIDATE_*,
	 * FILTER_SANITIZE_*) and option flags (FILTER_FLAG_*). The lookup treats them all alike and
	 * returns true on the first case-insensitive match.
	 */
	public static String[] PREDEFINED_CONSTANTS = {
		"INPUT_POST",
		"INPUT_GET",
		"INPUT_COOKIE",
		"INPUT_ENV",
		"INPUT_SERVER",
		"INPUT_SESSION",
		"INPUT_REQUEST",
		"FILTER_FLAG_NONE",
		"FILTER_REQUIRE_SCALAR",
		"FILTER_REQUIRE_ARRAY",
		"FILTER_FORCE_ARRAY",
		"FILTER_NULL_ON_FAILURE",
		"FILTER_VALIDATE_INT",
		"FILTER_VALIDATE_BOOLEAN",
		"FILTER_VALIDATE_FLOAT",
		"FILTER_VALIDATE_REGEXP",
		"FILTER_VALIDATE_URL",
		"FILTER_VALIDATE_EMAIL",
		"FILTER_VALIDATE_IP",
		"FILTER_DEFAULT",
		"FILTER_UNSAFE_RAW",
		"FILTER_SANITIZE_STRING",
		"FILTER_SANITIZE_STRIPPED",
		"FILTER_SANITIZE_ENCODED",
		"FILTER_SANITIZE_SPECIAL_CHARS",
		"FILTER_SANITIZE_EMAIL",
		"FILTER_SANITIZE_URL",
		"FILTER_SANITIZE_NUMBER_INT",
		"FILTER_SANITIZE_NUMBER_FLOAT",
		"FILTER_SANITIZE_MAGIC_QUOTES",
		"FILTER_CALLBACK",
		"FILTER_FLAG_ALLOW_OCTAL",
		"FILTER_FLAG_ALLOW_HEX",
		"FILTER_FLAG_STRIP_LOW",
		"FILTER_FLAG_STRIP_HIGH",
		"FILTER_FLAG_ENCODE_LOW",
		"FILTER_FLAG_ENCODE_HIGH",
		"FILTER_FLAG_ENCODE_AMP",
		"FILTER_FLAG_NO_ENCODE_QUOTES",
		"FILTER_FLAG_EMPTY_STRING_NULL",
		"FILTER_FLAG_ALLOW_FRACTION",
		"FILTER_FLAG_ALLOW_THOUSAND",
		"FILTER_FLAG_ALLOW_SCIENTIFIC",
		"FILTER_FLAG_SCHEME_REQUIRED",
		"FILTER_FLAG_HOST_REQUIRED",
		"FILTER_FLAG_PATH_REQUIRED",
		"FILTER_FLAG_QUERY_REQUIRED",
		"FILTER_FLAG_IPV4",
		"FILTER_FLAG_IPV6",
		"FILTER_FLAG_NO_RES_RANGE",
		"FILTER_FLAG_NO_PRIV_RANGE"
	};
	
	/**
	 * Includes both single-value and array forms, such as filter_var and filter_var_array. Each is
	 * a distinct entry compared as a whole string, so "filter_var" does not match
	 * "filter_var_array".
	 */
	public static String[] FUNCTIONS = {
		"filter_has_var",
		"filter_id",
		"filter_input_array",
		"filter_input",
		"filter_list",
		"filter_var_array",
		"filter_var"
	};

	@Override
	public String getName() {
		return "Filter Functions";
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
