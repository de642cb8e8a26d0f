/*
 * Warning that a class left out an operation whose name duplicates another. It holds the owning
 * class and the operation, and its message quotes both names between looked-up phrases.
 */
package com.vp.instantgenerator.python.warnings;

import com.vp.instantgenerator.python.PythonClass;
import com.vp.instantgenerator.python.PythonOperation;

import v.Messages;

public class PythonDuplicateOperationWarning extends PythonWarning
{
	private PythonClass _parentClass;
	/**
	 * Holds the operation given to setOperation, despite the field's name.
	 */
	private PythonOperation _attribute;

	public PythonDuplicateOperationWarning(PythonClass parentClass, PythonOperation operation)
	{
		setParentClass(parentClass);
		setOperation(operation);
	}

	protected void setParentClass(PythonClass parentClass)
	{
		_parentClass = parentClass;
	}

	public PythonClass getParentClass()
	{
		return _parentClass;
	}

	protected void setOperation(PythonOperation operation)
	{
		_attribute = operation;
	}

	public PythonOperation getOperation()
	{
		return _attribute;
	}

	@Override
	public String getWarningMessage()
	{
		// A null class or operation throws NullPointerException here, because both names are read
		// directly.
		return Messages.getInstance().translate("Class") + " \"" + getParentClass().getName() + "\" " + Messages.getInstance().translate("ignore duplicate operation") + " \"" + getOperation().getName() + "\"";
	}

}
