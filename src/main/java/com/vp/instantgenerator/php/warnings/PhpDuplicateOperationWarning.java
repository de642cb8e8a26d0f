/*
 * Reports a duplicate operation that a PHP class ignores. It holds the class and the ignored
 * operation, and turns their names into a translated message that PhpWarning.getMessage returns.
 */
package com.vp.instantgenerator.php.warnings;

import com.vp.instantgenerator.php.PhpClass;
import com.vp.instantgenerator.php.PhpOperation;

import v.Translator;

public class PhpDuplicateOperationWarning extends PhpWarning {
	
	private PhpClass _parentClass;
	
	/**
	 * Holds the PhpOperation stored by setOperation and returned by getOperation.
	 */
	private PhpOperation _attribute;

	public PhpDuplicateOperationWarning(PhpClass parentClass, PhpOperation operation) {
		setParentClass(parentClass);
		setOperation(operation);
	}

	protected void setParentClass(PhpClass parentClass) {
		this._parentClass = parentClass;
	}

	public PhpClass getParentClass() {
		return this._parentClass;
	}

	protected void setOperation(PhpOperation operation) {
		this._attribute = operation;
	}

	public PhpOperation getOperation() {
		return this._attribute;
	}

	/**
	 * For a class named Order and an operation named save, this builds: Class "Order" ignore
	 * duplicate operation "save". Only the fixed phrases are translated. Both objects must be
	 * non-null, because getName is called on each.
	 */
	public String getWarningMessage() {
		StringBuilder result = new StringBuilder();

		result.append(Translator.getInstance().translate("Class"));
		result.append(" \"");
		result.append(this.getParentClass().getName());
		result.append("\" ");
		result.append(Translator.getInstance().translate("ignore duplicate operation"));
		result.append(" \"");
		result.append(this.getOperation().getName());
		result.append("\"");

		return result.toString();
	}
	
}
