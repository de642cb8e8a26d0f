package com.vp.instantgenerator.ada95.code;

/**
 * An Ada record type, known by its name.
 */
public class Ada95RecordType
{
	/**
	 * Null until setName; Ada95Class sets it to the class name plus "_Type".
	 */
	private String _name;

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}
}
