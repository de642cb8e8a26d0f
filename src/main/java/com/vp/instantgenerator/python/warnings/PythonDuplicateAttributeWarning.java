/*
 * Warning that a class left out an attribute whose name duplicates another. It holds the owning
 * class and the attribute that was left out, and its message quotes both names between looked-up
 * phrases.
 */
package com.vp.instantgenerator.python.warnings;

import com.vp.instantgenerator.python.PythonAttribute;
import com.vp.instantgenerator.python.PythonClass;

import v.Messages;

public class PythonDuplicateAttributeWarning extends PythonWarning
{
	private PythonClass _parentClass;
	private PythonAttribute _attribute;

	public PythonDuplicateAttributeWarning(PythonClass parentClass, PythonAttribute attribute)
	{
		setParentClass(parentClass);
		setAttribute(attribute);
	}

	protected void setParentClass(PythonClass parentClass)
	{
		_parentClass = parentClass;
	}

	public PythonClass getParentClass()
	{
		return _parentClass;
	}

	protected void setAttribute(PythonAttribute attribute)
	{
		_attribute = attribute;
	}

	public PythonAttribute getAttribute()
	{
		return _attribute;
	}

	/**
	 * This widens the protected method declared in PythonWarning to public. Both getters are
	 * dereferenced, so a null class or attribute throws NullPointerException when the message is
	 * built.
	 */
	@Override
	public String getWarningMessage()
	{
		return Messages.getInstance().translate("Class") + " \"" + getParentClass().getName() + "\" " + Messages.getInstance().translate("ignore duplicate attribute") + " \"" + getAttribute().getName() + "\"";
	}

}
