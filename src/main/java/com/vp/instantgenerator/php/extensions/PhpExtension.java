/*
 * Base for the extension descriptors: subclasses return name arrays from getFunctions and
 * getPredefinedConstants, and isFunction and isPredefinedConstant search them. An override that is
 * left out returns null, so that query is always false.
 */
package com.vp.instantgenerator.php.extensions;

/**
 * Used to query the PHP built in functions and constants.
 */
public abstract class PhpExtension implements IPhpExtension {

	/**
	 * init runs here, before a subclass's own instance field initialisers, so an override sees
	 * those fields at their default values.
	 */
	public PhpExtension() {
		init();
	}
	
	/**
	 * Initialises the extension.
	 */
	protected void init() {
		
	}
	
	public boolean isPredefinedConstant(String value) {
		return contains(getPredefinedConstants(), value);
	}
	
	public boolean isFunction(String value) {
		return contains(getFunctions(), value);
	}
	
	protected String[] getPredefinedConstants() {
		return null;
	}
	
	protected String[] getFunctions() {
		return null;
	}
	
	protected boolean isCaseSensitive() {
		return false;
	}
	
	protected boolean contains(String[] array, String value) {
		return contains(array, value, isCaseSensitive());
	}
	
	/**
	 * Returns false when either the array or the value is null; otherwise it returns true at the
	 * first equal element. For example, with caseSensitive false, "E_all" finds "E_ALL".
	 */
	protected boolean contains(String[] array, String value, boolean caseSensitive) {
		if (array == null || value == null)
			return false;
		
		for (int i = 0; i < array.length; i++) {
			if (caseSensitive) {
				if (array[i].equals(value))
					return true;
			}
			else {
				if (array[i].equalsIgnoreCase(value))
					return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Two extensions are equal when getName returns the same string; any other object falls back
	 * to identity comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PhpExtension) {
			return getName().equals(((PhpExtension) obj).getName());
		}
		
		return super.equals(obj);
	}
}
