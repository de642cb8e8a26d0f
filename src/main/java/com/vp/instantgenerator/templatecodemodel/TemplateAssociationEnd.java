/*
 * Holds one end of an association. The constructor reads each of the end's settings from its model
 * element, mapping the navigable text onto three values. perform then passes each setting through
 * the model converter. A converter that throws is reported and leaves the old value in place.
 * Equality compares every setting except the referenced attribute, and a clone copies all of them,
 * sharing the referenced attribute object.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * Template association end for AssociationEnd: the role's name, aggregation kind, multiplicity,
 * navigability, visibility, the attribute that stands for it, and whether it asks for a getter
 * and a setter.
 */
public class TemplateAssociationEnd extends TemplateObject
{
	/** getNavigable: not specified, navigable, not navigable. */
	public static final int NAVIGABLE_UNSPECIFIED = 0;
	/**
	 * These values are what _navigable holds; the constructor maps the model's navigable text onto
	 * them.
	 */
	public static final int NAVIGABLE = 1;
	public static final int NAVIGABLE_FALSE = 2;

	private String _aggregationKind;
	private String _multiplicity;
	private int _navigable;
	private String _visibility;
	private TemplateAttribute _referencedAttribute;
	private boolean _provideGetterMethod;
	private boolean _provideSetterMethod;

	public TemplateAssociationEnd(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// This end is registered with the factory for its model before the referenced attribute
		// and the other values are read.
		factory.setConstructed(model, this);
		setAggregationKind(model.getModelPropertyAsStringSelection("aggregationKind"));
		setMultiplicity(model.getModelPropertyAsString("multiplicity"));
		String navigable = model.getModelPropertyAsString("navigable");
		// A text that tzj.a accepts gives NAVIGABLE_UNSPECIFIED; otherwise Boolean.parseBoolean
		// decides, so "true" or "TRUE" gives NAVIGABLE, while "yes" or "false" gives
		// NAVIGABLE_FALSE.
		setNavigable(tzj.a((Object)navigable) ? NAVIGABLE_UNSPECIFIED : Boolean.parseBoolean(navigable) ? NAVIGABLE : NAVIGABLE_FALSE);
		setVisibility(model.getModelPropertyAsStringSelection("visibility"));
		ITemplateObject attribute = factory.constructValue(model, "referencedAttribute", TemplateText.class);
		// A value built as anything other than a TemplateAttribute, such as a TemplateText, is
		// dropped, and the field stays null.
		if (attribute instanceof TemplateAttribute)
			setReferencedAttribute((TemplateAttribute)attribute);
		setProvideGetterMethod(model.getModelPropertyAsBoolean("provideGetterMethod"));
		setProvideSetterMethod(model.getModelPropertyAsBoolean("provideSetterMethod"));
	}

	protected void setAggregationKind(String aggregationKind)
	{
		_aggregationKind = aggregationKind;
	}

	/** The aggregation kind: none, shared or composite. */
	public String getAggregationKind()
	{
		return _aggregationKind;
	}

	protected void setMultiplicity(String multiplicity)
	{
		_multiplicity = multiplicity;
	}

	public String getMultiplicity()
	{
		return _multiplicity;
	}

	protected void setNavigable(int navigable)
	{
		_navigable = navigable;
	}

	public int getNavigable()
	{
		return _navigable;
	}

	protected void setVisibility(String visibility)
	{
		_visibility = visibility;
	}

	public String getVisibility()
	{
		return _visibility;
	}

	protected void setReferencedAttribute(TemplateAttribute referencedAttribute)
	{
		_referencedAttribute = referencedAttribute;
	}

	/** The attribute that stands for this end in the class at the other end, or null. */
	public TemplateAttribute getReferencedAttribute()
	{
		return _referencedAttribute;
	}

	protected void setProvideGetterMethod(boolean value)
	{
		_provideGetterMethod = value;
	}

	public boolean isProvideGetterMethod()
	{
		return _provideGetterMethod;
	}

	protected void setProvideSetterMethod(boolean value)
	{
		_provideSetterMethod = value;
	}

	public boolean isProvideSetterMethod()
	{
		return _provideSetterMethod;
	}

	public Map perform(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return options;
		super.perform(options);
		Map props = (Map)options.get("property");
		ITemplateModelConverter converter = getModelConverter();
		// Each setting has its own try, so a converter that throws leaves that value as it was and
		// reports it, while the remaining settings still convert.
		try
		{
			setAggregationKind(converter.convertAggregationKind(this, getAggregationKind(), props));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("aggregation kind", e);
		}
		try
		{
			setMultiplicity(converter.convertMultiplicity(this, getMultiplicity(), props));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("multiplicity", e);
		}
		try
		{
			setNavigable(converter.convertNavigable(this, getNavigable(), props));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("navigable", e);
		}
		try
		{
			setVisibility(converter.convertVisibility(this, getVisibility(), props));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("visibility", e);
		}
		// Getter and setter share one try: if the getter conversion throws, the setter is not
		// converted, and if the setter conversion throws, the new getter value stays.
		try
		{
			setProvideGetterMethod(converter.convertProvideGetterMethod(this, isProvideGetterMethod(), props));
			setProvideSetterMethod(converter.convertProvideSetterMethod(this, isProvideSetterMethod(), props));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("accessors", e);
		}
		return options;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateAssociationEnd other = (TemplateAssociationEnd)object;
		// The object must be a TemplateAssociationEnd; the referenced attribute takes no part in
		// the comparison.
		return super.equalsObjectInternal(object)
			&& tzj.a(getAggregationKind(), other.getAggregationKind())
			&& tzj.a(getMultiplicity(), other.getMultiplicity())
			&& getNavigable() == other.getNavigable()
			&& tzj.a(getVisibility(), other.getVisibility())
			&& isProvideGetterMethod() == other.isProvideGetterMethod()
			&& isProvideSetterMethod() == other.isProvideSetterMethod();
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("AssociationEnd"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplateAssociationEnd clone = (TemplateAssociationEnd)object;
		// Base state is copied through cloneObjectBase rather than super.cloneObjectInternal.
		cloneObjectBase(clone, recurse, map);
		clone.setAggregationKind(getAggregationKind());
		clone.setMultiplicity(getMultiplicity());
		clone.setNavigable(getNavigable());
		clone.setVisibility(getVisibility());
		// The clone refers to the same attribute object as this end; it does not go through tzj.a
		// with recurse and map.
		clone.setReferencedAttribute(getReferencedAttribute());
		clone.setProvideGetterMethod(isProvideGetterMethod());
		clone.setProvideSetterMethod(isProvideSetterMethod());
	}
}
