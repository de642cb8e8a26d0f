/*
 * Wraps an operation parameter of the model for templates. The constructor reads the type, type
 * modifier, default value, direction and binding from the model through the factory. perform
 * rewrites the modifier, default value and direction with the model converter, then performs the
 * nested objects, and generate passes on to the default value and binding. Equality, name-only
 * equality and cloning are hooks TemplateObject calls; cloning first gets an empty Parameter from
 * the factory, then copies the fields into it.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * Template parameter for Parameter (of an operation): its type, type modifier, default value,
 * direction and template binding.
 */
public class TemplateParameter extends TemplateObject
{
	private ITemplateClass_TemplateDataType _type;
	private String _typeModifier;
	/**
	 * Built by constructValue with TemplateText.class, so a default value may be a TemplateText
	 * rather than a model element.
	 */
	private ITemplateObject _defaultValue;
	private String _direction;
	private TemplateTemplateTypeBindInfo _templateTypeBindInfo;

	public TemplateParameter(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// Registers this object for its model with the factory before the type, default value and
		// binding are built from the same model; keep it ahead of those calls.
		factory.setConstructed(model, this);
		setType(factory.constructType(model, "type"));
		setTypeModifier(model.getModelPropertyAsStringSelection("typeModifier"));
		setDefaultValue(factory.constructValue(model, "defaultValue", TemplateText.class));
		setDirection(model.getModelPropertyAsStringSelection("direction"));
		setTemplateTypeBindInfo(factory.constructBindInfo(model, "templateTypeBindInfo"));
	}

	/**
	 * Builds a parameter with only an id and a name; all five fields stay null until set.
	 */
	protected TemplateParameter(TemplateModelFactory factory, String id, String name)
	{
		super(factory, id, name);
	}

	protected void setType(ITemplateClass_TemplateDataType type)
	{
		_type = type;
	}

	public ITemplateClass_TemplateDataType getType()
	{
		return _type;
	}

	protected void setTypeModifier(String typeModifier)
	{
		_typeModifier = typeModifier;
	}

	public String getTypeModifier()
	{
		return _typeModifier;
	}

	protected void setDefaultValue(ITemplateObject defaultValue)
	{
		_defaultValue = defaultValue;
	}

	public ITemplateObject getDefaultValue()
	{
		return _defaultValue;
	}

	protected void setDirection(String direction)
	{
		_direction = direction;
	}

	/** "in", "out", "inout" or "return". */
	public String getDirection()
	{
		return _direction;
	}

	protected void setTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo)
	{
		_templateTypeBindInfo = templateTypeBindInfo;
	}

	public TemplateTemplateTypeBindInfo getTemplateTypeBindInfo()
	{
		return _templateTypeBindInfo;
	}

	public Map perform(Map info)
	{
		// Checks for cancellation first, and returns at once when the factory reports this object
		// as already performed, so a parameter reached along several paths is not converted again
		// by this method.
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return info;
		super.perform(info);
		// May be null when the map has no "property" entry; it is handed to the converter
		// unchanged.
		Map props = (Map)info.get("property");
		ITemplateModelConverter converter = getModelConverter();
		// Each conversion has its own try, so a failure is reported through notifyRevisingFailed
		// and that field keeps its old value, while the later conversions still run.
		try
		{
			setTypeModifier(converter.convertTypeModifier(this, getTypeModifier(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("type modifier", t);
		}
		try
		{
			setDefaultValue(converter.convertDefaultValue(this, getDefaultValue(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("default value", t);
		}
		try
		{
			setDirection(converter.convertDirection(this, getDirection(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("direction", t);
		}
		// Nested objects are performed after the conversions, so the default value performed is
		// the converted one.
		if (getType() != null)
			getType().perform(info);
		if (getDefaultValue() != null)
			getDefaultValue().perform(info);
		if (getTemplateTypeBindInfo() != null)
			getTemplateTypeBindInfo().perform(info);
		return info;
	}

	public Map generate(Map info)
	{
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return info;
		super.generate(info);
		if (getDefaultValue() != null)
			getDefaultValue().generate(info);
		if (getTemplateTypeBindInfo() != null)
			getTemplateTypeBindInfo().generate(info);
		return info;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateParameter other = (TemplateParameter)object;
		return super.equalsObjectInternal(object)
			&& tzj.a(getType(), other.getType())
			&& tzj.a(getTypeModifier(), other.getTypeModifier())
			&& tzj.a(getDefaultValue(), other.getDefaultValue())
			&& tzj.a(getDirection(), other.getDirection())
			&& tzj.a(getTemplateTypeBindInfo(), other.getTemplateTypeBindInfo());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateParameter other = (TemplateParameter)object;
		// Name-only equality adds just the type; modifier, default value, direction and binding
		// play no part.
		return super.equalsObjectNameOnlyInternal(object) && tzj.b(getType(), other.getType());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("Parameter"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplateParameter clone = (TemplateParameter)object;
		cloneObjectBase(clone, recurse, map);
		// The type, modifier and direction are set on the clone as they are, while the default
		// value and binding go through tzj.a with the recurse flag and map.
		clone.setType(getType());
		clone.setTypeModifier(getTypeModifier());
		clone.setDefaultValue(tzj.a(getDefaultValue(), recurse, map));
		clone.setDirection(getDirection());
		clone.setTemplateTypeBindInfo(tzj.a(getTemplateTypeBindInfo(), recurse, map));
	}
}
