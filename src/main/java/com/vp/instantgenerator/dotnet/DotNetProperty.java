package com.vp.instantgenerator.dotnet;

/**
 * The property of an attribute that has a getter or a setter: named after the attribute with a
 * capital first letter ("total" gives "Total"), of the attribute's variable type.
 */
public class DotNetProperty
{
	private final DotNetAttribute _attribute;

	public DotNetProperty(DotNetAttribute attribute)
	{
		_attribute = attribute;
	}

	public DotNetAttribute getAttribute()
	{
		return _attribute;
	}

	public String getPropertyName()
	{
		return DotNetGeneratorUtil.toFirstLetterUpper(_attribute.getName());
	}

	public String getPropertyType()
	{
		return _attribute.getVariableType();
	}

	public boolean hasGetter()
	{
		return _attribute.hasGetter();
	}

	public boolean hasSetter()
	{
		return _attribute.hasSetter();
	}
}
