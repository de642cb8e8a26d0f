/*
 * Supplies PhpExtension with the ID3 label, the tag-version constant names and the id3_ function
 * names, each taken from a static array.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpId3Extension extends PhpExtension {
	
	/**
	 * The version names run from ID3_V1_0 through ID3_V2_4, with ID3_BEST listed last as a
	 * separate entry.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] { "ID3_V1_0", "ID3_V1_1", "ID3_V2_1", "ID3_V2_2",
		"ID3_V2_3","ID3_V2_4","ID3_BEST" };
	public static String[] FUNCTIONS = new String[] {  "id3_get_frame_long_name", "id3_get_frame_short_name",
		"id3_get_genre_id", "id3_get_genre_list", "id3_get_genre_name", "id3_get_tag", "id3_get_version",
		"id3_remove_tag", "id3_set_tag"};

	public String getName() {
		return "ID3 Functions";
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
