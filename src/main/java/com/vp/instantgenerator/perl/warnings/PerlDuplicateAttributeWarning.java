/*
 * Describes an attribute that a Perl class drops because it duplicates another. The constructor
 * records the owning class and the attribute, and getWarningMessage reads both names only when it
 * runs, so neither may be null by then or building the message throws NullPointerException.
 */
package com.vp.instantgenerator.perl.warnings;

import com.vp.instantgenerator.perl.PerlAttribute;
import com.vp.instantgenerator.perl.PerlClass;

import v.awuh;

public class PerlDuplicateAttributeWarning extends PerlWarning {

	public PerlDuplicateAttributeWarning(PerlClass parentClass, PerlAttribute operation) {
		setParentClass(parentClass);
		setAttribute(operation);
	}

	protected void setParentClass(PerlClass parentClass) {
		_parentClass = parentClass;
	}

	public PerlClass getParentClass() {
		return _parentClass;
	}
	private PerlClass _parentClass;

	protected void setAttribute(PerlAttribute attribute) {
		_attribute = attribute;
	}

	public PerlAttribute getAttribute() {
		return _attribute;
	}
	private PerlAttribute _attribute;

	public String getWarningMessage() {
		return awuh.a().a("Class") + " \"" + getParentClass().getName() + "\" " + awuh.a().a("ignore duplicate attribute") + " \"" + getAttribute().getName() + "\"";
	}
}
