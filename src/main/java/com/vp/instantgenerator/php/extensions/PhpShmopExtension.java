/*
 * Supplies the display name and six shmop_ function names; getFunctions hands back the static
 * array itself, and no constants are overridden.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpShmopExtension extends PhpExtension {
	public static String FUNCTIONS[] = new String[] { "shmop_close", "shmop_delete", "shmop_open", "shmop_read", "shmop_size", "shmop_write" }; 

	public String getName() {
		return "Shared Memory Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
