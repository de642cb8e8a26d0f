package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.ada95.code.Ada95Record;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;

import v.ConverterOption;
import v.ModelElement;

/**
 * An attribute of an Ada 95 class: a component of the class's record. A component of a class
 * type holds the access type of that class, qualified with its package.
 */
public class Ada95Attribute extends CodeAttribute implements Ada95BindingObject, Ada95Record
{
	private String _variableType;

	private boolean _bindingInitialized;

	public Ada95Attribute(TemplateModelFactory factory, ModelElement element)
	{
		super(factory, element);
	}

	public synchronized void initBindings(ConverterOption option, Ada95VariableResolver variableResolver)
	{
		// Binds once; synchronized, so concurrent callers cannot bind twice.
		if (_bindingInitialized)
			return;
		_bindingInitialized = true;
		ITemplateClass_TemplateDataType type = getType();
		// An untyped attribute takes the default parameter type option.
		if (type == null)
			_variableType = option.getDefaultParameterType();
		else if (type instanceof Ada95Class)
		{
			Ada95Class ac = (Ada95Class)type;
			// The class is bound first so its access type is set. With package "Shop" and access
			// type "Order_Ptr", the result is "Shop.Order_Ptr".
			ac.initBindings(option, variableResolver);
			_variableType = ac.getPackageName() + "." + ac.getAccessType();
		}
		else
			_variableType = type.getName();
	}

	public String getVariableName()
	{
		return getName();
	}

	public String getVariableType()
	{
		// Null until initBindings has run.
		return _variableType;
	}

	public String[] getComments()
	{
		return Ada95Util.getComments(this);
	}
}
