/*
 * Represents an operation during Ada 95 generation. initBindings computes, once, the values
 * templates read: the implementation body as lines, the method name, whether it is a function, the
 * return type text, and an optional owner parameter placed first. It then binds every parameter.
 * The return-type class and the owner class are bound before their names are read.
 */
package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import v.ConverterOption;
import v.ModelElement;
import v.TextTypes;

/**
 * <p>
 * This class represents an operation of an Ada 95 class.
 * </p>
 * 
 */
public class Ada95Operation extends CodeOperation implements Ada95BindingObject
{
	private String _methodName;

	private boolean _function;

	/**
	 * Stays null for operations without a return type.
	 */
	private String _return;

	private boolean _bindingInitialized;

	/**
	 * Null when there is no implementation code or it is only whitespace.
	 */
	private String[] _implementations;

	public String getReturn()
	{
		return _return;
	}

	public Ada95Operation(TemplateModelFactory factory, ModelElement element)
	{
		super(factory, element);
	}

	public String[] getImplementations()
	{
		return _implementations;
	}

	public boolean isFunction()
	{
		return _function;
	}
	
	public String getMethodName()
	{
		return _methodName;
	}
	
	public synchronized void initBindings(ConverterOption option, Ada95VariableResolver variableResolver)
	{
		// The flag is set before any work, so a second call returns at once; because synchronized
		// is reentrant, this includes a nested call from the same thread.
		if (_bindingInitialized)
			return;
		_bindingInitialized = true;
		// Splits only on "\n", so text with "\r\n" endings keeps a trailing "\r" on each line.
		if (getImplModel() != null && getImplModel().getCode() != null && getImplModel().getCode().trim().length() > 0)
			_implementations = getImplModel().getCode().split("\n");

    	_methodName = getName();
    	_function = getReturnType() != null;
		if (_function) {
			ITemplateClass_TemplateDataType returnType = getReturnType();
			if (returnType instanceof Ada95Class) {
				Ada95Class ac = (Ada95Class)returnType;
				ac.initBindings(option, variableResolver);
				// The return text is the class name followed by the resolved name suffix option,
				// e.g. "Shape" plus a resolved "_Type" gives "Shape_Type".
				_return = ac.getClassName() + variableResolver.resolve(option.getNameSuffix(), ac);
			}
			else {
				_return = getReturnType().getName();
			}
		}
		if (option.isAddOwnerParameter())
		{
			// the owner instance is passed as the first parameter
			Ada95Parameter parameter = new Ada95Parameter(getFactory(), new EmptyMetaModelElement("Parameter"));
			parameter.setName(variableResolver.resolve(option.getOwnerParameterName(), (Ada95BindingObject)getParent()));
			getOwner().initBindings(option, variableResolver);
			parameter.setType(new TemplateTextType(getFactory(), TextTypes.defaultKind(), getOwner().getInternalType().getName()));
			// Inserted before the loop below, so the owner parameter is bound like the rest and
			// also gets the parameter prefix.
			insertParameter(parameter, 0);
		}
		// Each parameter, including an inserted owner parameter, must be an Ada95Parameter for
		// this cast.
		for (int i = parameterCount() - 1; i >= 0; --i) {
			((Ada95Parameter)parameterAt(i)).initBindings(option, variableResolver);
		}
	}

	public Ada95Class getOwner()
	{
		ITemplateObject parent = getParent();
		if (parent instanceof Ada95Class)
			return (Ada95Class)parent;
		else
			return null;
	}
	
	public String[] getComments()
	{
		return Ada95Util.getComments(this); 
	}
	
}
