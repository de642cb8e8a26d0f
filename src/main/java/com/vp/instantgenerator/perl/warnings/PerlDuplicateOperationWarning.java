/*
 * Describes an operation that a Perl class drops because it duplicates another. The constructor
 * records the owning class and the operation, and getWarningMessage reads both names only when it
 * runs, so neither may be null by then or building the message throws NullPointerException.
 */
package com.vp.instantgenerator.perl.warnings;

import com.vp.instantgenerator.perl.PerlClass;
import com.vp.instantgenerator.perl.PerlOperation;

import v.awuh;

public class PerlDuplicateOperationWarning extends PerlWarning {

	public PerlDuplicateOperationWarning(PerlClass parentClass, PerlOperation operation) {
		setParentClass(parentClass);
		setOperation(operation);
	}

	protected void setParentClass(PerlClass parentClass) {
		_parentClass = parentClass;
	}

	public PerlClass getParentClass() {
		return _parentClass;
	}
	private PerlClass _parentClass;

	protected void setOperation(PerlOperation operation) {
		_attribute = operation;
	}

	public PerlOperation getOperation() {
		return _attribute;
	}
	private PerlOperation _attribute;

	public String getWarningMessage() {
		return awuh.a().a("Class") + " \"" + getParentClass().getName() + "\" " + awuh.a().a("ignore duplicate operation") + " \"" + getOperation().getName() + "\"";
	}
}
