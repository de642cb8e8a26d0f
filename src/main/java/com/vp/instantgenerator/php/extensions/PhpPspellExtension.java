/*
 * Describes the Pspell PHP extension as plain data: a display name, four constant names and
 * nineteen function names, each handed out through overrides of the protected accessors of
 * PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpPspellExtension extends PhpExtension {
	public static String PREDEFINED_CONSTANTS[] = new String[] { "PSPELL_FAST", "PSPELL_NORMAL", "PSPELL_BAD_SPELLERS", "PSPELL_RUN_TOGETHER" };
	public static String FUNCTIONS[] = new String[] { "pspell_add_to_personal", "pspell_add_to_session", "pspell_check", "pspell_clear_session", "pspell_config_create", "pspell_config_data_dir", "pspell_config_dict_dir", "pspell_config_ignore", "pspell_config_mode", "pspell_config_personal", "pspell_config_repl", "pspell_config_runtogether", "pspell_config_save_repl", "pspell_new_config", "pspell_new_personal", "pspell_new", "pspell_save_wordlist", "pspell_store_replacement", "pspell_suggest" };

	public String getName() {
		return "Pspell Functions";
	}
	
	/**
	 * Returns the static array itself, not a copy, so a caller that changes its elements also
	 * changes PREDEFINED_CONSTANTS for every later call.
	 */
	@Override
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
