/*
 * Presents a model parameter in C# terms. Its variable name and type are computed on first request
 * from the generator options and cached. The type is rendered relative to the class that owns the
 * parent operation. resolveGenericType rewrites the cached type through that class's substitution,
 * and cloning copies both caches.
 */
package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.bcia;

public class DotNetParameter extends CodeParameter
{
	private String _variableName;
	private String _variableType;

	public DotNetParameter(TemplateModelFactory factory, bcia parameter)
	{
		super(factory, parameter);
	}

	public DotNetOperation getOwner()
	{
		return (DotNetOperation) getParent();
	}

	public String getVariableName()
	{
		if (_variableName == null)
		{
			_variableName = createVariableName();
		}

		return _variableName;
	}

	public String getVariableType()
	{
		if (_variableType == null)
		{
			_variableType = createVariableType();
		}

		return _variableType;
	}

	/**
	 * With no type, the option default is used. Otherwise the type is rendered by the class that
	 * owns this parameter's operation, and the type modifier is appended.
	 */
	protected String createVariableType()
	{
		DotNetGeneratorOption option = ((DotNetCodeModelFactory) this.getFactory()).getOption();
		ITemplateClass_TemplateDataType type = this.getType();
		if (type == null)
		{
			return option.getDefaultParameterType();
		}
		else
		{
			return this.getOwner().getOwner().getTypeRepresentation(type) + getTypeModifier();
		}
	}

	/**
	 * This reads the cached field directly rather than through getVariableType. Call
	 * getVariableType first so the substitution works on a computed type.
	 */
	public void resolveGenericType(DotNetClass clz)
	{
		TypeSubstition cs = this.getOwner().getOwner().getSubstition(clz);

		if (cs != null)
		{
			String resolvedType = cs.getSource(this._variableType);
			if (resolvedType != null)
			{
				this._variableType = resolvedType;
			}
		}
	}

	/**
	 * Under the MS convention "Count" becomes "count". Otherwise the parameter prefix applies, so
	 * "p" and "count" give "pCount".
	 */
	protected String createVariableName()
	{
		DotNetGeneratorOption option = ((DotNetCodeModelFactory) this.getFactory()).getOption();
		String paraName = this.getName();

		if (option.isFollowingMSNamingConvention())
		{
			return DotNetGeneratorUtil.toFirstLetterLower(paraName);
		}
		else
		{
			return DotNetGeneratorUtil.addPrefix(paraName, option.getParameterPrefix());
		}
	}

	/**
	 * Copying the caches keeps any substitution already applied to the original.
	 */
	protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map cloneAgent)
	{
		super.cloneObjectInternal(object, deep, cloneAgent);
		DotNetParameter copy = (DotNetParameter) object;
		copy._variableName = this._variableName;
		copy._variableType = this._variableType;
	}

}
