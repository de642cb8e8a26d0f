package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetAttribute;
import com.vp.instantgenerator.dotnet.DotNetProperty;

/**
 * A VB.NET property, ReadOnly when it has only a getter and WriteOnly when it has only a setter.
 */
public class VBNetProperty extends DotNetProperty
{
	public VBNetProperty(DotNetAttribute attribute)
	{
		super(attribute);
	}

	public String getPropertyName()
	{
		return VBNetCodeFormatter.instance().quoteIdentifier(super.getPropertyName());
	}

	public boolean isReadOnly()
	{
		return hasGetter() && !hasSetter();
	}

	public boolean isWriteOnly()
	{
		return hasSetter() && !hasGetter();
	}
}
