package com.vp.instantgenerator.php.extensions;

/**
 * A PHP extension: its name, and the built-in functions and predefined constants it brings.
 */
public interface IPhpExtension {

	String getName();

	/**
	 * Whether value names a constant this extension predefines.
	 */
	boolean isPredefinedConstant(String value);

	/**
	 * Whether value names a function this extension provides.
	 */
	boolean isFunction(String value);
}
