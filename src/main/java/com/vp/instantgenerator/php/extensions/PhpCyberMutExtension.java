/*
 * Describes a PHP payment extension as a display label and three function names, handed to the
 * PhpExtension base through overridden accessors.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpCyberMutExtension extends PhpExtension {

	public static String[] FUNCTIONS = { "cybermut_creerformulairecm",
			"cybermut_creerreponsecm", "cybermut_testmac" };

	public String getName() {
		return "Credit Mutuel CyberMUT functions";
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getFunctions()
	 */
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
