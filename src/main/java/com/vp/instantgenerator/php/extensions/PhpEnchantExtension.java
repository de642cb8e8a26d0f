/*
 * Declares the function names of PHP's enchant spell-checking extension for the inherited lookup;
 * it has no constants, so only isFunction can match.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpEnchantExtension extends PhpExtension {
	/**
	 * Names fall into broker and dictionary groups; the lookup is a linear, case-insensitive scan,
	 * so their order here only affects how soon a match is found.
	 */
	public static String[] FUNCTIONS = {
		"enchant_broker_describe",
		"enchant_broker_dict_exists",
		"enchant_broker_free_dict",
		"enchant_broker_free",
		"enchant_broker_get_error",
		"enchant_broker_init",
		"enchant_broker_list_dicts",
		"enchant_broker_request_dict",
		"enchant_broker_request_pwl_dict",
		"enchant_broker_set_ordering",
		"enchant_dict_add_to_personal",
		"enchant_dict_add_to_session",
		"enchant_dict_check",
		"enchant_dict_describe",
		"enchant_dict_get_error",
		"enchant_dict_is_in_session",
		"enchant_dict_quick_check",
		"enchant_dict_store_replacement",
		"enchant_dict_suggest"
	};

	@Override
	public String getName() {
		return "enchant Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
