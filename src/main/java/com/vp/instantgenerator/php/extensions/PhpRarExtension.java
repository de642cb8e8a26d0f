/*
 * Supplies the Rar extension's display name, five host constant names and four function names
 * through the accessor overrides.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpRarExtension extends PhpExtension {
	public static String PREDEFINED_CONSTANTS[] = new String[] { "RAR_HOST_MSDOS", "RAR_HOST_OS2", "RAR_HOST_WIN32", "RAR_HOST_UNIX", "RAR_HOST_BEOS" };
	public static String FUNCTIONS[] = new String[] { "rar_close", "rar_entry_get", "rar_list", "rar_open" };
	
	public String getName() {
		return "Rar Functions";
	}
	
	@Override
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}
	
	/**
	 * Returns the same array object on every call, so reassigning the public field changes what
	 * later calls return.
	 */
	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
