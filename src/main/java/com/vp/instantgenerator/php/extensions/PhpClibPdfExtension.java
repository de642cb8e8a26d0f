/*
 * Registers the ClibPDF extension with PhpExtension. getName gives the label,
 * getPredefinedConstants hands back the page-mode and page-layout constants, and getFunctions
 * returns the drawing, text and document functions. Both tables are static fields shared by every
 * instance.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpClibPdfExtension extends PhpExtension {
	
	/**
	 * The four CPDF_PM_ entries come first and the four CPDF_PL_ entries follow.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] {
		"CPDF_PM_NONE", "CPDF_PM_OUTLINES",
		"CPDF_PM_THUMBS", "CPDF_PM_FULLSCREEN",
		"CPDF_PL_SINGLE", "CPDF_PL_1COLUMN",
		"CPDF_PL_2LCOLUMN", "CPDF_PL_2RCOLUMN"
	};
	
	/**
	 * Entries are mostly alphabetical but not strictly sorted: cpdf_closepath comes after
	 * cpdf_closepath_stroke, and cpdf_set_font comes after cpdf_set_font_map_file.
	 */
	public static String[] FUNCTIONS = new String[] { 
		"cpdf_add_annotation", "cpdf_add_outline", "cpdf_arc",
		"cpdf_begin_text", "cpdf_circle", "cpdf_clip",
		"cpdf_close", "cpdf_closepath_fill_stroke", "cpdf_closepath_stroke",
		"cpdf_closepath", "cpdf_continue_text", "cpdf_curveto",
		"cpdf_end_text", "cpdf_fill_stroke", "cpdf_fill",
		"cpdf_finalize_page", "cpdf_finalize", "cpdf_global_set_document_limits",
		"cpdf_import_jpeg", "cpdf_lineto", "cpdf_moveto",
		"cpdf_newpath", "cpdf_open", "cpdf_output_buffer",
		"cpdf_page_init", "cpdf_place_inline_image", "cpdf_rect",
		"cpdf_restore", "cpdf_rlineto", "cpdf_rmoveto",
		"cpdf_rotate_text", "cpdf_rotate", "cpdf_save_to_file",
		"cpdf_save", "cpdf_scale", "cpdf_set_action_url",
		"cpdf_set_char_spacing", "cpdf_set_creator", "cpdf_set_current_page",
		"cpdf_set_font_directories", "cpdf_set_font_map_file", "cpdf_set_font",
		"cpdf_set_horiz_scaling", "cpdf_set_keywords", "cpdf_set_leading",
		"cpdf_set_page_animation", "cpdf_set_subject", "cpdf_set_text_matrix",
		"cpdf_set_text_pos", "cpdf_set_text_rendering", "cpdf_set_text_rise",
		"cpdf_set_title", "cpdf_set_viewer_preferences", "cpdf_set_word_spacing",
		"cpdf_setdash", "cpdf_setflat", "cpdf_setgray_fill",
		"cpdf_setgray_stroke", "cpdf_setgray", "cpdf_setlinecap",
		"cpdf_setlinejoin", "cpdf_setlinewidth", "cpdf_setmiterlimit",
		"cpdf_setrgbcolor_fill", "cpdf_setrgbcolor_stroke", "cpdf_setrgbcolor",
		"cpdf_show_xy", "cpdf_show", "cpdf_stringwidth",
		"cpdf_stroke", "cpdf_text", "cpdf_translate"
	};
	
	public String getName() {
		return "ClibPDF Functions";
	}

	@Override
	protected String[] getPredefinedConstants() {
		// The same array object is returned on every call, so writes through it alter
		// PREDEFINED_CONSTANTS for all instances.
		return PREDEFINED_CONSTANTS;
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
