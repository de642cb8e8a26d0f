/*
 * Feeds PhpExtension the names of PHP's array functions and the flag constants they accept, under
 * the label returned by getName. Both tables are static, so every instance shares them, and each
 * override returns the same array object on every call.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpArraysExtension extends PhpExtension {
	
	/**
	 * Each entry is one Java string naming one constant.
	 */
	public static String[] PREDEFINED_CONSTANTS = new String[] {
		"CASE_LOWER", 
		"CASE_UPPER", 
		"SORT_ASC", 
		"SORT_DESC", 
		"SORT_REGULAR", 
		"SORT_NUMERIC", 
		"SORT_STRING", 
		"SORT_LOCALE_STRING", 
		"COUNT_NORMAL", 
		"COUNT_RECURSIVE", 
		"EXTR_OVERWRITE", 
		"EXTR_SKIP", 
		"EXTR_PREFIX_SAME", 
		"EXTR_PREFIX_ALL", 
		"EXTR_PREFIX_INVALID", 
		"EXTR_PREFIX_IF_EXISTS", 
		"EXTR_IF_EXISTS", 
		"EXTR_REFS"
	};
	
	/**
	 * Entries are plain PHP identifiers; array and list are language constructs in PHP rather than
	 * functions, and pos and sizeof are aliases of current and count, yet all sit in this one
	 * list.
	 */
	public static String[] FUNCTIONS = new String[] {
		"array_change_key_case",
		"array_chunk", "array_combine", "array_count_values",
		"array_diff_assoc", "array_diff_key", "array_diff_uassoc",
		"array_diff_ukey", "array_diff", "array_fill_keys",
		"array_fill", "array_filter", "array_flip",
		"array_intersect_assoc", "array_intersect_key", "array_intersect_uassoc",
		"array_intersect_ukey", "array_intersect", "array_key_exists",
		"array_keys", "array_map", "array_merge_recursive",
		"array_merge", "array_multisort", "array_pad",
		"array_pop", "array_product", "array_push",
		"array_rand", "array_reduce", "array_reverse",
		"array_search", "array_shift", "array_slice",
		"array_splice", "array_sum", "array_udiff_assoc",
		"array_udiff_uassoc", "array_udiff", "array_uintersect_assoc",
		"array_uintersect_uassoc", "array_uintersect", "array_unique",
		"array_unshift", "array_values", "array_walk_recursive",
		"array_walk", "array", "arsort",
		"asort", "compact", "count",
		"current", "each", "end",
		"extract", "in_array", "key",
		"krsort", "ksort", "list",
		"natcasesort", "natsort", "next",
		"pos", "prev", "range",
		"reset", "rsort", "shuffle",
		"sizeof", "sort", "uasort", 
		"uksort", "usort"
	};
	
	/**
	 * The label is a fixed literal and does not depend on either table.
	 */
	public String getName() {
		return "Array Functions";
	}

	@Override
	protected String[] getPredefinedConstants() {
		// Because the field itself is returned, reassigning PREDEFINED_CONSTANTS, which is public
		// and not final, changes what later calls return.
		return PREDEFINED_CONSTANTS;
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
