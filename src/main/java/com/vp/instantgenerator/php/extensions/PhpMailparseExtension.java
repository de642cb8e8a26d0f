/*
 * Describes the PHP Mailparse extension through three pieces: a display name, a list of predefined
 * constant names and a list of function names. Each getter returns a static array, so all
 * instances share the same data.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMailparseExtension extends PhpExtension
{
	/**
	 * The three MAILPARSE_EXTRACT_ names are the only constants this class reports.
	 */
	public static String[] PREDEFINED_CONSTANTS = {"MAILPARSE_EXTRACT_OUTPUT", "MAILPARSE_EXTRACT_STREAM", "MAILPARSE_EXTRACT_RETURN"};
	/**
	 * Every entry carries the mailparse_ prefix, and the names are stored exactly as PHP spells
	 * them, with no parentheses or signatures.
	 */
	public static String[] FUNCTIONS = {"mailparse_determine_best_xfer_encoding", "mailparse_msg_create", "mailparse_msg_extract_part_file", "mailparse_msg_extract_part", "mailparse_msg_extract_whole_part_file", "mailparse_msg_free", "mailparse_msg_get_part_data", "mailparse_msg_get_part", "mailparse_msg_get_structure", "mailparse_msg_parse_file", "mailparse_msg_parse", "mailparse_rfc822_parse_addresses", "mailparse_stream_encode", "mailparse_uudecode_all"};
	
	public String getName()
	{
		return "Mailparse Functions";
	}

	protected String[] getPredefinedConstants()
	{
		return PREDEFINED_CONSTANTS;
	}
	
	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
