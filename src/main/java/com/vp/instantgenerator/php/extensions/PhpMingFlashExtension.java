/*
 * Describes the Ming extension for Flash output with a display name, a constant list and a
 * function list. The constant names are grouped by prefix: MING_, SWFBUTTON_, SWFFILL_,
 * SWFTEXTFIELD_ and SWFACTION_. The function list holds only the ming_ configuration functions.
 * Both lists are returned as the shared static arrays.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMingFlashExtension extends PhpExtension
{
	/**
	 * The grouping by prefix is only in the order of entries. The array has no separators, so any
	 * caller sees one flat list.
	 */
	public static String[] PREDEFINED_CONSTANTS = {"MING_NEW", "MING_ZLIB", "SWFBUTTON_HIT", "SWFBUTTON_DOWN", "SWFBUTTON_OVER", "SWFBUTTON_UP", "SWFBUTTON_MOUSEUPOUTSIDE", "SWFBUTTON_DRAGOVER", "SWFBUTTON_DRAGOUT", "SWFBUTTON_MOUSEUP", "SWFBUTTON_MOUSEDOWN", "SWFBUTTON_MOUSEOUT", "SWFBUTTON_MOUSEOVER", "SWFFILL_RADIAL_GRADIENT", "SWFFILL_LINEAR_GRADIENT", "SWFFILL_TILED_BITMAP", "SWFFILL_CLIPPED_BITMAP", "SWFTEXTFIELD_HASLENGTH", "SWFTEXTFIELD_NOEDIT", "SWFTEXTFIELD_PASSWORD", "SWFTEXTFIELD_MULTILINE", "SWFTEXTFIELD_WORDWRAP", "SWFTEXTFIELD_DRAWBOX", "SWFTEXTFIELD_NOSELECT", "SWFTEXTFIELD_HTML", "SWFTEXTFIELD_ALIGN_LEFT", "SWFTEXTFIELD_ALIGN_RIGHT", "SWFTEXTFIELD_ALIGN_CENTER", "SWFTEXTFIELD_ALIGN_JUSTIFY", "SWFACTION_ONLOAD", "SWFACTION_ENTERFRAME", "SWFACTION_UNLOAD", "SWFACTION_MOUSEMOVE", "SWFACTION_MOUSEDOWN", "SWFACTION_MOUSEUP", "SWFACTION_KEYDOWN", "SWFACTION_KEYUP", "SWFACTION_DATA"};
	/**
	 * Holds only ming_-prefixed global functions. No SWF class or method names appear here.
	 */
	public static String[] FUNCTIONS = {"ming_keypress", "ming_setcubicthreshold", "ming_setscale", "ming_setswfcompression", "ming_useconstants", "ming_useswfversion"};
	
	public String getName()
	{
		// Unlike most sibling labels, this one is lowercase after "Ming".
		return "Ming functions for Flash";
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
