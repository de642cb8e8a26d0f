/*
 * Reads an attribute's settings from its model element and revises them in perform. Each setting
 * goes through the model converter; a converter that throws is reported and the old value is kept.
 * Then the type, initial value and template binding are performed. generate passes on to the
 * initial value and binding. Full equality compares every setting, while name-only equality adds
 * just the type. A clone shares the type object, and its initial value and binding go through
 * tzj.a.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * Template attribute for Attribute: its type (a class, a data type or a text), type modifier,
 * visibility, scope, initial value, multiplicity, template binding and whether it asks for a
 * getter and a setter.
 */
public class TemplateAttribute extends TemplateObject
{
	/**
	 * The type object may be shared: a clone takes the same reference instead of a copy.
	 */
	private ITemplateClass_TemplateDataType _type;
	private String _typeModifier;
	private String _visibility;
	private String _scope;
	private ITemplateObject _initialValue;
	private String _multiplicity;
	private TemplateTemplateTypeBindInfo _templateTypeBindInfo;
	private boolean _hasGetter;
	private boolean _hasSetter;

	public TemplateAttribute(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// This attribute is registered with the factory for its model before its type, initial
		// value and binding are built.
		factory.setConstructed(model, this);
		setType(factory.constructType(model, "type"));
		setTypeModifier(model.getModelPropertyAsStringSelection("typeModifier"));
		setVisibility(model.getModelPropertyAsStringSelection("visibility"));
		setScope(model.getModelPropertyAsStringSelection("scope"));
		setInitialValue(factory.constructValue(model, "initialValue", TemplateText.class));
		setMultiplicity(model.getModelPropertyAsString("multiplicity"));
		setTemplateTypeBindInfo(factory.constructBindInfo(model, "templateTypeBindInfo"));
		setHasGetter(model.getModelPropertyAsBoolean("provideGetterMethod"));
		setHasSetter(model.getModelPropertyAsBoolean("provideSetterMethod"));
	}

	/**
	 * Builds an attribute from an id and a name with no model element, so every setting keeps its
	 * default: null strings and objects, and false flags.
	 */
	protected TemplateAttribute(TemplateModelFactory factory, String id, String name)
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

	protected void setVisibility(String visibility)
	{
		_visibility = visibility;
	}

	public String getVisibility()
	{
		return _visibility;
	}

	protected void setScope(String scope)
	{
		_scope = scope;
	}

	/** "instance" or "classifier". */
	public String getScope()
	{
		return _scope;
	}

	protected void setInitialValue(ITemplateObject initialValue)
	{
		_initialValue = initialValue;
	}

	public ITemplateObject getInitialValue()
	{
		return _initialValue;
	}

	protected void setMultiplicity(String multiplicity)
	{
		_multiplicity = multiplicity;
	}

	public String getMultiplicity()
	{
		return _multiplicity;
	}

	protected void setTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo)
	{
		_templateTypeBindInfo = templateTypeBindInfo;
	}

	public TemplateTemplateTypeBindInfo getTemplateTypeBindInfo()
	{
		return _templateTypeBindInfo;
	}

	protected void setHasGetter(boolean hasGetter)
	{
		_hasGetter = hasGetter;
	}

	public boolean hasGetter()
	{
		return _hasGetter;
	}

	protected void setHasSetter(boolean hasSetter)
	{
		_hasSetter = hasSetter;
	}

	public boolean hasSetter()
	{
		return _hasSetter;
	}

	/**
	 * Converts the attribute's properties, then performs its type, initial value and binding.
	 */
	public Map perform(Map info)
	{
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return info;
		super.perform(info);
		Map props = (Map)info.get("property");
		ITemplateModelConverter converter = getModelConverter();
		// Each setting converts in its own try: one that throws is reported under its label and
		// keeps its value, while the others still convert.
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
			setVisibility(converter.convertVisibility(this, getVisibility(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("visibility", t);
		}
		try
		{
			setScope(converter.convertScope(this, getScope(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("scope", t);
		}
		try
		{
			// The converter may return a different initial value object, and the one performed at
			// the end is that result.
			setInitialValue(converter.convertInitialValue(this, getInitialValue(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("initial value", t);
		}
		try
		{
			setMultiplicity(converter.convertMultiplicity(this, getMultiplicity(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("multiplicity", t);
		}
		try
		{
			setHasGetter(converter.convertHasGetter(this, hasGetter(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("getter", t);
		}
		try
		{
			setHasSetter(converter.convertHasSetter(this, hasSetter(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("setter", t);
		}
		// The parts are performed only after all conversions, and null parts are skipped.
		if (getType() != null)
			getType().perform(info);
		if (getInitialValue() != null)
			getInitialValue().perform(info);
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
		// Unlike perform, the type is not passed on here; after the base generate, only the
		// initial value and binding are generated.
		if (getInitialValue() != null)
			getInitialValue().generate(info);
		if (getTemplateTypeBindInfo() != null)
			getTemplateTypeBindInfo().generate(info);
		return info;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		// The object must be a TemplateAttribute or the cast fails; all nine settings take part.
		TemplateAttribute other = (TemplateAttribute)object;
		return super.equalsObjectInternal(object)
			&& tzj.a(getType(), other.getType())
			&& tzj.a(getTypeModifier(), other.getTypeModifier())
			&& tzj.a(getVisibility(), other.getVisibility())
			&& tzj.a(getScope(), other.getScope())
			&& tzj.a(getInitialValue(), other.getInitialValue())
			&& tzj.a(getMultiplicity(), other.getMultiplicity())
			&& tzj.a(getTemplateTypeBindInfo(), other.getTemplateTypeBindInfo())
			&& hasGetter() == other.hasGetter() && hasSetter() == other.hasSetter();
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateAttribute other = (TemplateAttribute)object;
		// Besides the base name check, only the type is compared, so two attributes that differ in
		// visibility or initial value still match here.
		return super.equalsObjectNameOnlyInternal(object) && tzj.b(getType(), other.getType());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("Attribute"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplateAttribute clone = (TemplateAttribute)object;
		// Base state is copied through cloneObjectBase rather than super.cloneObjectInternal.
		cloneObjectBase(clone, recurse, map);
		// The type is shared by reference, while the initial value and binding go through tzj.a
		// with the recurse flag and map.
		clone.setType(getType());
		clone.setTypeModifier(getTypeModifier());
		clone.setVisibility(getVisibility());
		clone.setScope(getScope());
		clone.setInitialValue(tzj.a(getInitialValue(), recurse, map));
		clone.setMultiplicity(getMultiplicity());
		clone.setTemplateTypeBindInfo(tzj.a(getTemplateTypeBindInfo(), recurse, map));
		clone.setHasGetter(hasGetter());
		clone.setHasSetter(hasSetter());
	}
}
