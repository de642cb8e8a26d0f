package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;

import v.bcia;

/**
 * An attribute of a .NET class: its field name, type and initial value as written in the
 * language, and its property when it has a getter or a setter.
 */
public abstract class DotNetAttribute extends CodeAttribute
{
	private String _variableName;
	private String _variableType;
	private String _variableInitialValue;
	private DotNetProperty _property;
	private boolean _propertyCreated;

	public DotNetAttribute(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	public DotNetClass getOwner()
	{
		return (DotNetClass)getParent();
	}

	public String getVariableName()
	{
		if (_variableName == null)
			_variableName = createVariableName();
		return _variableName;
	}

	/** The name by the naming option; the values of an enumeration are named as such. */
	protected String createVariableName()
	{
		DotNetGeneratorOption option = ((DotNetCodeModelFactory)getFactory()).getOption();
		DotNetModelConvertor convertor = (DotNetModelConvertor)getModelConverter();
		if (getOwner().hasStereotypeIgnoreCase("enumeration"))
			return DotNetGeneratorUtil.createEnumAttributeName(getName(), getVisibility(), option, convertor);
		return DotNetGeneratorUtil.createAttributeName(getName(), getVisibility(), option, convertor);
	}

	/** The type, as an array or collection when the multiplicity allows several values. */
	public String getVariableType()
	{
		if (_variableType == null)
		{
			DotNetGeneratorOption option = ((DotNetCodeModelFactory)getFactory()).getOption();
			String modifier = (getTypeModifier() == null) ? "" : getTypeModifier();
			String multiplicity = (getMultiplicity() == null) ? "Unspecified" : getMultiplicity();
			_variableType = DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(getOwner(), getType(), modifier, multiplicity, (DotNetModelConvertor)getModelConverter(), option);
		}
		return _variableType;
	}

	public String getVariableInitialValue()
	{
		if (_variableInitialValue == null)
			_variableInitialValue = createVariableInitialValue();
		return _variableInitialValue;
	}

	protected abstract String createVariableInitialValue();

	/** The property of the attribute, or null when it has neither a getter nor a setter. */
	public DotNetProperty getProperty()
	{
		if (!_propertyCreated)
		{
			_propertyCreated = true;
			if (hasGetter() || hasSetter())
				_property = ((DotNetCodeModelFactory)getFactory()).createProperty(this);
		}
		return _property;
	}
}
