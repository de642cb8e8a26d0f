/*
 * Reports a duplicate attribute that a PHP class ignores. It holds the class and the ignored
 * attribute, and turns their names into a translated message that PhpWarning.getMessage returns.
 */
package com.vp.instantgenerator.php.warnings;

import com.vp.instantgenerator.php.PhpAttribute;
import com.vp.instantgenerator.php.PhpClass;

import v.Translator;

public class PhpDuplicateAttributeWarning extends PhpWarning {
	
	private PhpClass _parentClass;
	
	private PhpAttribute _attribute;

	public PhpDuplicateAttributeWarning(PhpClass parentClass, PhpAttribute attribute) {
		setParentClass(parentClass);
		setAttribute(attribute);
	}

	protected void setParentClass(PhpClass parentClass) {
		this._parentClass = parentClass;
	}

	public PhpClass getParentClass() {
		return this._parentClass;
	}

	protected void setAttribute(PhpAttribute attribute) {
		this._attribute = attribute;
	}

	public PhpAttribute getAttribute() {
		return this._attribute;
	}

	/**
	 * For a class named Order and an attribute named id, this builds: Class "Order" ignore
	 * duplicate attribute "id". Only the two fixed phrases are translated. Both the class and the
	 * attribute must be non-null here, since getName is called on each.
	 */
	public String getWarningMessage() {
		StringBuilder result = new StringBuilder();

		result.append(Translator.getInstance().translate("Class"));
		result.append(" \"");
		result.append(this.getParentClass().getName());
		result.append("\" ");
		result.append(Translator.getInstance().translate("ignore duplicate attribute"));
		result.append(" \"");
		result.append(this.getAttribute().getName());
		result.append("\"");

		return result.toString();
	}
	
}
