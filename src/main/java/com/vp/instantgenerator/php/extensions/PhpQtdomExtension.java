/*
 * Supplies the name "qtdom Functions" and two function names; no constant list is overridden here.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpQtdomExtension extends PhpExtension {
	public static String FUNCTIONS[] = new String[] { "qdom_error", "qdom_tree" };

	public String getName() {
		return "qtdom Functions";
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
