/*
 * Presents a model operation in C# terms. The generated method name and return type are computed
 * on first request from the generator options and then cached. resolveGenericType can overwrite
 * the cached return type using the owning class's type substitution. Cloning copies both caches
 * and the inheritance link. The class also builds signature strings from parameter type names plus
 * the method kind, classifies the method kind, and assembles <param> and <returns> XML
 * documentation tags.
 */
package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Iterator;
import java.util.Map;

import v.bcia;

public class DotNetOperation extends CodeOperation
{
    private String _methodName;
    private String _methodReturnType;
    /**
     * The inheritance this operation came from; it is set from outside and copied on clone.
     */
    private DotNetInheritance _inheritedFrom;

    public DotNetInheritance getInheritedFrom() {
		return _inheritedFrom;
	}

	public void setInheritedFrom(DotNetInheritance parentClass) {
		this._inheritedFrom = parentClass;
	}

	public DotNetOperation(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	public void setAbstract(boolean isAbstract)
	{
		super.setAbstract(isAbstract);
	}

	public void setOverride(boolean isOverride)
	{
		super.setOverride(isOverride);
	}

	public void setVisibility(String visibility)
	{
		super.setVisibility(visibility);
	}

	/**
	 * Parameter types use the model type's plain name rather than the namespace-relative form.
	 * Parameters with no type use the option's default parameter type. Modifiers are appended
	 * as-is, so the result looks like "add(int, string[]) ; Kind = 0".
	 */
	public String getSignature()
	{
		String[] paramTypes = new String[this.parameterCount()];
		int count = paramTypes.length;

		for (int i = 0; i < count; i++)
		{
			TemplateParameter param = this.parameterAt(i);
			if (param.getType() == null)
			{
				DotNetGeneratorOption option = ((DotNetCodeModelFactory) this.getFactory()).getOption();
				paramTypes[i] = option.getDefaultParameterType() + (param.getTypeModifier() == null ? "" : param.getTypeModifier());
			}
			else
			{
				String tname = param.getType().getName();
				paramTypes[i] = tname + (param.getTypeModifier() == null ? "" : param.getTypeModifier());
			}
		}

		// Including the method kind keeps a constructor and a function with the same name and
		// parameter types distinct.
		return getSignature(this.getName(), paramTypes, this.getMethodKind());
	}

	/**
	 * Static, so callers can build a comparable signature from a raw name and type names without
	 * an operation instance.
	 */
	public static String getSignature(String opName, String[] paramTypes, int methodKind)
	{
		StringBuffer sb = new StringBuffer(20);

		sb.append(opName);
		sb.append('(');

		for (int i = 0, count = paramTypes.length; i < count; i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}

			sb.append(paramTypes[i]);
		}

		sb.append(") ; Kind = ").append(methodKind);
		return sb.toString();
	}

	/**
	 * The parent must be a DotNetClass, otherwise the cast fails.
	 */
	public DotNetClass getOwner()
	{
		return (DotNetClass) getParent();
	}

	/**
	 * Copying the cached name and return type means a clone keeps any generic substitution already
	 * applied rather than recomputing it.
	 */
	protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map cloneAgent)
	{
		super.cloneObjectInternal(object, deep, cloneAgent);
		DotNetOperation copy = (DotNetOperation) object;
		copy.setOverride(isOverride());
		copy._methodName = this._methodName;
		copy._methodReturnType = this._methodReturnType;
		copy._inheritedFrom = this._inheritedFrom;
	}

	/**
	 * Computed once. A later change to the naming option does not affect an operation whose name
	 * has already been read.
	 */
	public String getMethodName()
	{
		if (_methodName == null)
		{
			_methodName = createMethodName();
		}

		return _methodName;
	}

	/**
	 * Under the MS convention "getName" becomes "GetName"; otherwise the model name is used
	 * unchanged.
	 */
	protected String createMethodName()
	{
		DotNetGeneratorOption option = ((DotNetCodeModelFactory) this.getFactory()).getOption();

		if (option.isFollowingMSNamingConvention())
		{
			return DotNetGeneratorUtil.toFirstLetterUpper(getName());
		}
		else
		{
			return getName();
		}
	}

	public String getMethodReturnType()
	{
		if (_methodReturnType == null)
		{
			_methodReturnType = createMethodReturnType();
		}

		return _methodReturnType;
	}

	/**
	 * A missing return type uses the option default. Otherwise the type is rendered relative to
	 * the owning class, with any return modifier appended.
	 */
	protected String createMethodReturnType()
	{
		DotNetGeneratorOption option = ((DotNetCodeModelFactory) this.getFactory()).getOption();
		ITemplateClass_TemplateDataType opType = this.getReturnType();
		if (opType == null)
		{
			// FIXME : make option for this
			return option.getDefaultOperationReturnType();
		}
		else
		{
			return getOwner().getTypeRepresentation(opType) + (getReturnTypeModifier() == null ? "" : getReturnTypeModifier());
		}
	}

	/**
	 * Calling getMethodReturnType first fills the cache. The cached value is replaced only when
	 * the owner has a substitution for clz and that substitution maps the type; otherwise it stays
	 * as it is.
	 */
	public void resolveGenericType(DotNetClass clz)
	{
		TypeSubstition cs = this.getOwner().getSubstition(clz);

		if (cs != null)
		{
			String resolvedType = cs.getSource(this.getMethodReturnType());
			if (resolvedType != null)
			{
				this._methodReturnType = resolvedType;
			}
		}
	}

	/**
	 * Check whether this is constructor or not
	 * 
	 * @return true if this is a constructor
	 */
	public boolean isConstructor()
	{
		// Kind 1 counts as a constructor, and so does any operation named after its owner class,
		// even one of kind 0.
		return getMethodKind() == 1 || getName().equals(this.getOwner().getName());
	}

	/**
	 * Check whether this is destructor or not
	 * 
	 * @return true if this is a destructor
	 */
	public boolean isDestructor()
	{
		return getMethodKind() == 2;
	}

	/**
	 * Check whether this is operator or not
	 * 
	 * @return true if this is an operator
	 */
	public boolean isOperator()
	{
		return getMethodKind() == 3;
	}

	/**
	 * Check whether this is function or not
	 * 
	 * @return true if this is a function
	 */
	public boolean isFunction()
	{
		return getMethodKind() == 0;
	}

	protected boolean addParent(ITemplateObject object)
	{
		return super.addParent(object);
	}

	/**
	 * Get the method implementation, no implementation if null is return.
	 * 
	 * @return implementation code or null if does not have implementation.
	 */
	public String getImplementations()
	{
		// Returns null when there is no implementation model, no code, or only whitespace, so
		// callers can test for null alone.
		if (this.getImplModel() == null || this.getImplModel().getCode() == null || this.getImplModel().getCode().trim().length() <= 0)
		{
			return null;
		}

		return this.getImplModel().getCode();
	}

	/**
	 * Check if operation have extra documentation. <param> & <returns>
	 */
	public boolean hasExtraDocumentation()
	{
		// getExtraDocumentation never returns null, so an empty result means there is nothing to
		// add.
		String doc = this.getExtraDocumentation();
		return doc.trim().length() > 0;
	}

	/**
	 * <param> & <returns> tag
	 */
	public String getExtraDocumentation()
	{
		// Emits one <param> tag for each parameter with non-blank documentation, then a <returns>
		// tag if the return documentation is non-blank. Text is trimmed and entries are joined by
		// newlines. Each parameter must be a DotNetParameter.
		StringBuffer sb = new StringBuffer();
		Iterator it = parameterIterator();
		while (it.hasNext())
		{
			DotNetParameter pm = (DotNetParameter) it.next();
			String doc = pm.getDocumentation();
			if (doc != null && doc.trim().length() > 0)
			{
				// The newline goes only between entries, so there is never a leading or trailing
				// newline.
				if (sb.length() > 0)
				{
					sb.append("\n");
				}
				sb.append("<param name=\"").append(pm.getName()).append("\">").append(doc.trim()).append("</param>");
			}
		}

		String doc = this.getReturnTypeDocumentation();
		if (doc != null && doc.trim().length() > 0)
		{
			if (sb.length() > 0)
			{
				sb.append("\n");
			}
			sb.append("<returns>").append(doc.trim()).append("</returns>");
		}

		return sb.toString();
	}

}
