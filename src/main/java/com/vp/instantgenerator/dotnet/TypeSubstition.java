package com.vp.instantgenerator.dotnet;

import java.util.HashMap;
import java.util.Map;

/**
 * The types bound to the template parameters of a generic base class by a class that inherits
 * it: "T" gives the bound type's name.
 */
public class TypeSubstition
{
	private final Map _sources = new HashMap();

	void put(String parameter, String boundType)
	{
		_sources.put(parameter, boundType);
	}

	/** The type bound to a template parameter, or null when the type is not one. */
	public String getSource(String type)
	{
		return (String)_sources.get(type);
	}
}
