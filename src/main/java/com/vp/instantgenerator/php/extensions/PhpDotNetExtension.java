/*
 * Names the single function of PHP's .NET extension; because getPredefinedConstants is not
 * overridden, isPredefinedConstant returns false for any query.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpDotNetExtension extends PhpExtension {

	public static String[] FUNCTIONS = {
		"dotnet_load"
	};
	
	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
	
	@Override
	public String getName() {
		return ".NET Functions";
	}

}
