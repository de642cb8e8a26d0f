/*
 * Parameter for Ada 95 generation. initBindings computes, once, the prefixed name and the type
 * text. Without a type it uses the default type option; for an Ada95Class type it uses the
 * package-qualified internal type name; otherwise it uses the type's name. Direction checks match
 * substrings.
 */
package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import v.ConverterOption;
import v.ModelElement;

/**
 * <p>
 * This class represents a parameter required for an operation.
 * </p>
 * 
 */
public class Ada95Parameter extends CodeParameter implements Ada95BindingObject
{
	private String _parameterName;
	private String _parameterType;
	private boolean _bindingInitialized;

	public String getParameterName()
	{
		return _parameterName;
	}

	public String getParameterType()
	{
		return _parameterType;
	}
	
	/**
	 * Create a parameter.
	 * 
	 * @param copy
	 *            the model element of a parameter in a model project.
	 */
	public Ada95Parameter(TemplateModelFactory factory, ModelElement copy)
	{
		super(factory, copy);
	}

	public synchronized void initBindings(ConverterOption option, Ada95VariableResolver variableResolver)
	{
		if (_bindingInitialized)
			return;
		_bindingInitialized = true;
		// Example: prefix "p_" and name "count" give "p_count".
		_parameterName = option.getParameterPrefix() + getName();
    	ITemplateClass_TemplateDataType type = getType();
		if (type == null) {
			_parameterType = option.getDefaultParameterType();
		}
		else {
			_parameterType = type.getName();
			if (type instanceof Ada95Class) {
				Ada95Class ac = (Ada95Class)type;
				ac.initBindings(option, variableResolver);
				// An Ada95Class type is bound first so its package and internal type are ready;
				// e.g. package "Shapes" and internal type "T" give "Shapes.T".
				_parameterType = ac.getPackageName() + "." + ac.getInternalType().getName();
			}
		}
	}

	public boolean isInDirection()
	{
		// Substring match, so a direction such as "inout" counts as both in and out.
		return getDirection() != null && getDirection().toLowerCase().contains("in");
	}

	public boolean isOutDirection()
	{
		return getDirection() != null && getDirection().toLowerCase().contains("out");
	}
	
	/**
	 * Public so Ada95Operation can name the owner parameter it builds.
	 */
	public void setName(String name) {
		super.setName(name);
	}
	
	/**
	 * Public so Ada95Operation can give the owner parameter a text type.
	 */
	public void setType(ITemplateClass_TemplateDataType type) {
		super.setType(type);
	}
}
