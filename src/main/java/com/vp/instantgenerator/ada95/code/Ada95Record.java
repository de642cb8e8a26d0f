package com.vp.instantgenerator.ada95.code;

/**
 * A component of an Ada record: its variable name and type, and its comment lines.
 */
public interface Ada95Record
{
	/**
	 * One entry for each comment line; the shown implementations return an empty array, never
	 * null.
	 */
	public String[] getComments();

	public String getVariableName();

	public String getVariableType();
}
