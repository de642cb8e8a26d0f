/*
 * Adapts a code-model parameter for Python templates: the t_ methods derive prefixed and
 * case-adjusted names, the type name and modifier, and a " = ..." default-value suffix. The
 * property map stored by t_prepare, normally passed down by PythonOperation.t_prepare, supplies
 * the attribute and parameter prefixes, so those methods need it set first. Equality lends this
 * parameter's type to the other parameter during the inherited comparison and then restores the
 * other's own type.
 */
package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.bcia;
import v.tzj;

public class PythonParameter extends CodeParameter implements IPythonTemplateConstant
{
	/**
	 * Property map shared with clones through prepareCloneObject; it is null until t_prepare runs.
	 */
	private Map _property;
	
	public PythonParameter(TemplateModelFactory factory, bcia dm)
	{
		super(factory, dm);
	}

	/**
	 * When this parameter has a map, the other parameter gets that map plus this parameter's type
	 * and bind info, so the inherited check runs under one type. The finally block restores the
	 * other's own type and bind info even if the comparison throws, but the map set by t_prepare
	 * stays on it. The type-name check runs after the restore, so it compares the two real types.
	 */
	protected boolean equalsObjectInternal(ITemplateObject to)
	{
		PythonParameter pp = (PythonParameter) to;

		TemplateTemplateTypeBindInfo ttbi = null;
		ITemplateClass_TemplateDataType td = null;

		Map property = t_getProperty();
		if (property != null)
		{
			td = pp.getType();
			ttbi = pp.getTemplateTypeBindInfo();
			pp.t_prepare(property);
			pp.setType(getType());
			pp.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}

		boolean result;

		try
		{
			result = super.equalsObjectInternal(to);

			if (result)
				result = tzj.a(getTypeModifier(), pp.getTypeModifier());
		}
		finally
		{
			if (property != null)
			{
				pp.setType(td);
				pp.setTemplateTypeBindInfo(ttbi);
			}
		}

		if (result)
		{
			result = tzj.a(t_getTypeName(), pp.t_getTypeName());
		}

		return result;
	}

	/**
	 * Same swap-and-restore sequence as equalsObjectInternal, built on the name-only inherited
	 * comparison.
	 */
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject to)
	{
		PythonParameter pp = (PythonParameter) to;

		TemplateTemplateTypeBindInfo ttbi = null;
		ITemplateClass_TemplateDataType td = null;

		Map property = t_getProperty();
		if (property != null)
		{
			td = pp.getType();
			ttbi = pp.getTemplateTypeBindInfo();
			pp.t_prepare(property);
			pp.setType(getType());
			pp.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}

		boolean result;

		try
		{
			result = super.equalsObjectNameOnlyInternal(to);

			if (result)
				result = tzj.a(getTypeModifier(), pp.getTypeModifier());
		}
		finally
		{
			if (property != null)
			{
				pp.setType(td);
				pp.setTemplateTypeBindInfo(ttbi);
			}
		}

		if (result)
		{
			result = tzj.a(t_getTypeName(), pp.t_getTypeName());
		}

		return result;
	}

	/**
	 * A clone shares this parameter's property map, so its t_ methods work without a separate
	 * t_prepare.
	 */
	protected ITemplateObject prepareCloneObject(boolean deep, Map map)
	{
		ITemplateObject to = super.prepareCloneObject(deep, map);

		((PythonParameter) to).t_prepare(_property);

		return to;
	}

	protected void setName(String name)
	{
		super.setName(name);
	}

	protected void setType(ITemplateClass_TemplateDataType type)
	{
		super.setType(type);
	}

	protected void setTypeModifier(String typeModifier)
	{
		super.setTypeModifier(typeModifier);
	}

	/**
	 * Same const and final merge as PythonOperation: if either flag is true, both become true.
	 */
	public void setValuesByLanguagesOrder()
	{
		super.setValuesByLanguagesOrder();

		// set const and final
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}

	public String t_getAttributeName()
	{
		// Strips the attribute prefix through t_getSimpleName, then adds it back with
		// PythonUtilities.addPrefix; this throws NullPointerException if t_prepare has not run.
		String attributePrefix = (String) t_getProperty().get("attribute-prefix");
		return PythonUtilities.addPrefix(t_getSimpleName(), attributePrefix);
	}

	public String t_getDefaultValue()
	{
		String result;

		ITemplateObject object = getDefaultValue();
		if (tzj.a(object))
		{
			result = "";
		}
		else if (object instanceof TemplateText)
		{
			TemplateText tt = (TemplateText) object;
			if (tzj.a((Object) tt.getName()))
			{
				result = "";
			}
			else
			{
				// A text default is emitted as written, so text 0 gives " = 0"; a TemplateText
				// whose name fails the tzj.a check gives an empty suffix.
				result = " = " + tt.getName();
			}
		}
		else if (object instanceof PythonAttribute)
		{
			PythonAttribute pa = (PythonAttribute) object;

			Map property = t_getProperty();
			pa.t_prepare(property);
			// An accessible attribute in the same class is referenced by its attribute name alone,
			// and one in another class is qualified with that class's full name; an inaccessible
			// one is wrapped in ### markers. The casts require this parameter to belong to a
			// PythonOperation inside a PythonClass.
			if (PythonUtilities.isAccessible(this, pa))
			{
				PythonOperation po = (PythonOperation) getParent();

				PythonClass fromClass = (PythonClass) po.getParent();
				PythonClass toClass = (PythonClass) pa.getParent();

				if (fromClass.equals(toClass))
				{
					result = " = " + pa.t_getAttributeName();
				}
				else
				{
					toClass.t_prepare(property);
					String packageName = toClass.t_getFullName();
					result = " = " + packageName + "." + pa.t_getAttributeName();
				}
			}
			else
			{
				result = "### = " + pa.t_getAttributeName() + " ###";
			}
		}
		else if (object instanceof PythonOperation)
		{
			PythonOperation po = (PythonOperation) object;

			Map property = t_getProperty();
			po.t_prepare(property);
			// Operation defaults follow the same rules but append "()", so an accessible operation
			// make in a class whose full name is pkg.Other gives " = pkg.Other.make()".
			if (PythonUtilities.isAccessible(this, po))
			{
				PythonOperation po1 = (PythonOperation) getParent();

				PythonClass fromClass = (PythonClass) po1.getParent();
				PythonClass toClass = (PythonClass) po.getParent();

				if (fromClass.equals(toClass))
				{
					result = " = " + po.t_getName() + "()";
				}
				else
				{
					toClass.t_prepare(property);
					String packageName = toClass.t_getFullName();
					result = " = " + packageName + "." + po.t_getName() + "()";
				}
			}
			else
			{
				result = "### = " + po.t_getName() + "() ###";
			}
		}
		else
		{
			// Any other kind of default object is emitted by its model name.
			result = " = " + object.getName();
		}

		return result;
	}

	public String t_getLowerName()
	{
		return PythonUtilities.firstLower(t_getSimpleName());
	}

	public String t_getParameterName()
	{
		// Reads "parameter-prefix" rather than the attribute prefix, but still starts from the
		// name with the attribute prefix removed.
		String parameterPrefix = (String) t_getProperty().get("parameter-prefix");
		return PythonUtilities.addPrefix(t_getSimpleName(), parameterPrefix);
	}

	public Map t_getProperty()
	{
		return _property;
	}

	public String t_getSimpleName()
	{
		// Removes the attribute prefix, not the parameter prefix, from the model name; the lower,
		// upper, attribute and parameter names are all derived from this result.
		String attributePrefix = (String) t_getProperty().get("attribute-prefix");
		return PythonUtilities.removePrefix(getName(), attributePrefix);
	}

	public String t_getTypeModifier()
	{
		String result;

		String typeModifier = getTypeModifier();
		// Both the empty string and a value caught by the tzj.a check produce an empty result; any
		// other modifier is returned unchanged.
		if ("".equals(typeModifier) || tzj.a((Object) typeModifier))
		{
			result = "";
		}
		else
		{
			result = typeModifier;
		}

		return result;
	}

	public String t_getTypeName()
	{
		String result;

		ITemplateClass_TemplateDataType type = getType();
		if (type != null)
			result = type.getName();
		else
			result = "";

		return result;
	}

	public String t_getUpperName()
	{
		return PythonUtilities.firstUpper(t_getSimpleName());
	}

	public void t_prepare(Map property)
	{
		_property = property;
	}
}
