package com.vp.instantgenerator.dotnet.csharp;

import com.vp.instantgenerator.dotnet.DotNetAttribute;
import com.vp.instantgenerator.dotnet.DotNetProperty;

/**
 * A C# property: get and set accessors over the attribute's field.
 */
public class CSharpProperty extends DotNetProperty
{
	public CSharpProperty(DotNetAttribute attribute)
	{
		super(attribute);
	}
}
