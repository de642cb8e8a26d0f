/*
 * Registers the BBCode extension with PhpExtension by giving a label, the parser's constants and
 * its seven functions through the two overrides, each returning its static array unchanged.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpBbCodeExtension extends PhpExtension {
	
	/**
	 * Entries are grouped by prefix: BBCODE_TYPE_, BBCODE_FLAGS_ and BBCODE_ARG_ names come first,
	 * followed by the parser and smiley options and the three BBCODE_SET_FLAGS_ names.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] { 
		"BBCODE_TYPE_NOARG", "BBCODE_TYPE_SINGLE", "BBCODE_TYPE_ARG",
		"BBCODE_TYPE_OPTARG", "BBCODE_TYPE_ROOT", "BBCODE_FLAGS_ARG_PARSING",
		"BBCODE_FLAGS_CDATA_NOT_ALLOWED", "BBCODE_FLAGS_SMILEYS_ON", "BBCODE_FLAGS_SMILEYS_OFF",
		"BBCODE_FLAGS_ONE_OPEN_PER_LEVEL", "BBCODE_FLAGS_REMOVE_IF_EMPTY", "BBCODE_FLAGS_DENY_REOPEN_CHILD",
		"BBCODE_ARG_DOUBLE_QUOTE", "BBCODE_ARG_SINGLE_QUOTE", "BBCODE_ARG_HTML_QUOTE",
		"BBCODE_AUTO_CORRECT", "BBCODE_CORRECT_REOPEN_TAGS", "BBCODE_DISABLE_TREE_BUILD",
		"BBCODE_DEFAULT_SMILEYS_ON", "BBCODE_DEFAULT_SMILEYS_OFF", "BBCODE_FORCE_SMILEYS_OFF",
		"BBCODE_SMILEYS_CASE_INSENSITIVE", "BBCODE_SET_FLAGS_SET", "BBCODE_SET_FLAGS_ADD",
		"BBCODE_SET_FLAGS_REMOVE"
	};
	
	/**
	 * Entries are in alphabetical order, which is also the order getFunctions hands back.
	 */
	public static String[] FUNCTIONS = new String[] { 
		"bbcode_add_element", "bbcode_add_smiley", "bbcode_create",
		"bbcode_destroy", "bbcode_parse", "bbcode_set_arg_parser",
		"bbcode_set_flags"
	};

	public String getName() {
		return "BBCode Functions";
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
