/*
 * Adapts a code-model operation for Python templates: the t_-prefixed methods turn the model's
 * name, annotation, documentation, body and return type into strings ready to emit. t_prepare must
 * run first, because it stores the shared property map that t_getAnnotation reads "version" from,
 * and it passes the same map to every parameter. Each indented variant builds on its plain getter.
 * Equality checks extend the inherited ones with the return type modifier.
 */
package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeImplModel;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Map;

import v.bcia;
import v.tzj;

public class PythonOperation extends CodeOperation implements IPythonTemplateConstant
{
	private boolean _defaultConstructor;
	/**
	 * Property map stored by t_prepare; until then it is null and t_getAnnotation would throw a
	 * NullPointerException.
	 */
	private Map _property;
	
	public PythonOperation(TemplateModelFactory factory, bcia dm)
	{
		super(factory, dm);
	}

	protected boolean addParameter(TemplateParameter parameter)
	{
		if (super.addParameter(parameter))
		{
			return true;
		}

		return false;
	}

	/**
	 * Every clone is marked non-abstract, whatever the source's abstract flag was; the cast
	 * requires the target to be a PythonOperation.
	 */
	protected void cloneObjectInternal(ITemplateObject to, boolean deep, Map map)
	{
		super.cloneObjectInternal(to, deep, map);

		PythonOperation top = (PythonOperation) to;

		top.setAbstract(false);
	}

	/**
	 * Adds the return type modifier to the inherited comparison; the other object must be a
	 * CodeOperation or the cast throws.
	 */
	protected boolean equalsObjectInternal(ITemplateObject to)
	{
		CodeOperation co = (CodeOperation) to;

		return super.equalsObjectInternal(to) &&
			tzj.a(getReturnTypeModifier(), co.getReturnTypeModifier());
	}

	/**
	 * Same extra return-type-modifier check as equalsObjectInternal, applied on top of the
	 * name-only comparison.
	 */
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject to)
	{
		CodeOperation co = (CodeOperation) to;

		return super.equalsObjectNameOnlyInternal(to) &&
			tzj.a(getReturnTypeModifier(), co.getReturnTypeModifier());
	}

	public boolean isDefaultConstructor()
	{
		return _defaultConstructor;
	}

	protected void setDefaultConstructor(boolean defaultConstructor)
	{
		_defaultConstructor = defaultConstructor;
	}

	protected void setDocumentation(String documentation)
	{
		super.setDocumentation(documentation);
	}

	protected void setName(String name)
	{
		super.setName(name);
	}

	protected void setReturnType(ITemplateClass_TemplateDataType returnType)
	{
		super.setReturnType(returnType);
	}

	protected void setReturnTypeModifier(String returnTypeModifier)
	{
		super.setReturnTypeModifier(returnTypeModifier);
	}

	/**
	 * After the inherited pass, const and final are merged so they end up equal: if either was
	 * true, both become true; if both were false, both stay false.
	 */
	public void setValuesByLanguagesOrder()
	{
		super.setValuesByLanguagesOrder();

		// set const and final
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}

	protected void setVisibility(String visibility)
	{
		super.setVisibility(visibility);
	}
	public String t_getAnnotation()
	{
		String result = "";

		// Only a "version" value that parses to byte 1 gets annotations, and any other number
		// gives an empty string; a missing or non-numeric value makes parseByte throw
		// NumberFormatException.
		if (1 == Byte.parseByte((String) t_getProperty().get("version")))
		{
			ITemplateObject parent = getParent();

			// An operation whose parent is not a PythonClass gets no annotation.
			if (parent instanceof PythonClass)
			{
				PythonClass c = (PythonClass) parent;

				// In an abstract class, abstract methods get @abstractmethod and class-scope ones
				// @classmethod; a class that is neither abstract nor an interface gets no
				// annotation.
				if (c.isAbstract())
				{
					if (isAbstract())
						result = "@abstractmethod" + tzj.g();
					else if ("classifier".equals(getScope()))
						result = "@classmethod" + tzj.g();
				}
				else if (c.isInterface())
				{
					// Interface members always get @abstractmethod, whatever their own abstract
					// flag or scope.
					result = "@abstractmethod" + tzj.g();
				}
			}
		}
		else
		{
			result = "";
		}

		return result;
	}

	public String t_getAnnotation(String indentation)
	{
		String annotation = t_getAnnotation();

		String result;
		if (tzj.a((Object) annotation))
		{
			result = "";
		}
		else
		{
			// Each element returned by tzj.d gets the indentation prepended, elements after the
			// first are joined with tzj.g(), and one more tzj.g() is appended after the last.
			String lines[] = tzj.d(annotation);

			for (int i = 0; i < lines.length; i++)
				annotation = (i != 0 ? annotation + tzj.g() : "") + indentation + lines[i];

			result = annotation + tzj.g();
		}
		return result;
	}

	public String t_getCode()
	{
		// The body text comes from the implementation model; when there is no model the result is
		// empty.
		CodeImplModel cim = getImplModel();

		String result;
		if (cim != null)
		{
			result = cim.getCode();

			if (tzj.a((Object) result))
				return "";
		}
		else
		{
			result = "";
		}

		return result;
	}

	public String t_getCode(String indentation)
	{
		String code = t_getCode();

		String result;
		if (tzj.a((Object) code))
		{
			result = "";
		}
		else
		{
			// Same line-indenting scheme as t_getAnnotation(String), with a trailing separator
			// after the block.
			String lines[] = tzj.d(code);

			for (int i = 0; i < lines.length; i++)
				code = (i != 0 ? code + tzj.g() : "") + indentation + lines[i];

			result = code + tzj.g();
		}
		return result;
	}

	public String t_getDocumentation()
	{
		String result = getDocumentation();

		if (tzj.a((Object) result))
			result = "";

		return result;
	}

	public String t_getDocumentation(String indentation)
	{
		String documentation = t_getDocumentation();

		String result;
		if (tzj.a((Object) documentation))
		{
			result = "";
		}
		else
		{
			String lines[] = tzj.d(documentation);

			for(int i = 0; i < lines.length; i++)
				documentation = (i != 0 ? documentation + tzj.g() : "") + indentation + lines[i];

			// Unlike the code and annotation variants, the separator goes before the block, not
			// after it.
			result = tzj.g() + documentation;
		}
		return result;
	}

	public String t_getName()
	{
		String result;

		String visibility = getVisibility();

		// Private operations get the "__" prefix, so "reset" becomes "__reset"; every other
		// visibility keeps the plain name.
		if ("private".equals(visibility))
			result = "__" + getName();
		else
			result = getName();

		return result;
	}

	public Map t_getProperty()
	{
		return _property;
	}

	public String t_getReturnTypeName()
	{
		ITemplateClass_TemplateDataType td = getReturnType();

		String result;
		if (td != null)
			result = td.getName();
		else
			result = "";

		return result;
	}

	/**
	 * Built on t_getCode, so it returns false when there is no implementation model.
	 */
	public boolean t_hasCode()
	{
		return tzj.a((Object) t_getCode()) == false;
	}

	/**
	 * Returns false whenever the parent is not a PythonClass.
	 */
	public boolean t_isParentInterface()
	{
		ITemplateObject parent = getParent();

		if (parent instanceof PythonClass)
		{
			PythonClass pc = (PythonClass) parent;

			return pc.isInterface();
		}

		return false;
	}

	/**
	 * Stores the map for this operation and hands the same map to each parameter; every parameter
	 * must be a PythonParameter or the cast throws.
	 */
	public void t_prepare(Map property)
	{
		_property = property;

		Object[] parameters = parameterArray();

		if (parameters != null)
		{
			Object elements[];
			PythonParameter pp;

			for (int i = 0, len = (elements = parameters).length; i < len; i++)
			{
				pp = (PythonParameter) elements[i];

				pp.t_prepare(property);
			}
		}
	}
}
