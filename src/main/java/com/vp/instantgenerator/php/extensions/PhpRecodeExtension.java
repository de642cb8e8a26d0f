/*
 * Supplies the GNU Recode display name and three function names, and overrides no constant
 * accessor.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpRecodeExtension extends PhpExtension {
	public static String FUNCTIONS[] = new String[] { "recode_file", "recode_string", "recode" };

	public String getName() {
		return "GNU Recode Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
