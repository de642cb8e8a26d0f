/*
 * Record component for a class's private part: its variable is the class name plus "_Private", its
 * type is this component's own name, and it has no comments.
 */
package com.vp.instantgenerator.ada95.code;

public class Ada95PrivateComponent extends Ada95RecordType implements Ada95Record
{
	private final String _className;
	
	public Ada95PrivateComponent(String className)
	{
		_className = className;
	}
	
	public String[] getComments()
	{
		return new String[0];
	}
	
	public String getVariableName()
	{
		return _className + "_Private";
	}

	public String getVariableType()
	{
		return getName();
	}
}
