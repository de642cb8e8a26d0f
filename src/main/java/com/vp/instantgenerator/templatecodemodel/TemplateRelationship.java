/*
 * Holds a relationship for templates. The constructor reads visibility and binding from the model
 * and builds the from and to elements through the factory only when the model is a bcry, so for
 * other models both ends stay null. The end setters keep the parent links in step with the current
 * ends. perform and generate walk from this object into its binding and both ends, skipping nulls;
 * subclasses supply prepareCloneObject, and cloneObjectInternal here fills the clone.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;
import v.bcry;
import v.tzj;

/**
 * A relationship between two model elements (generalization, realization, association,
 * association class): its from and to elements, its visibility and the template binding it
 * carries.
 */
public abstract class TemplateRelationship extends TemplateObject
{
	private String _visibility;
	private ITemplateObject _fromElement;
	private ITemplateObject _toElement;
	private TemplateTemplateTypeBindInfo _templateTypeBindInfo;

	protected TemplateRelationship(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// Registered with the factory before the binding and ends are built from the model.
		factory.setConstructed(model, this);
		setVisibility(model.getModelPropertyAsStringSelection("visibility"));
		setTemplateTypeBindInfo(factory.constructBindInfo(model, "templateTypeBindInfo"));
		if (model instanceof bcry)
		{
			setFromElement(factory.construct(((bcry)model).getFromModelElement()));
			setToElement(factory.construct(((bcry)model).getToModelElement()));
		}
	}

	protected void setVisibility(String visibility)
	{
		_visibility = visibility;
	}

	public String getVisibility()
	{
		return _visibility;
	}

	/**
	 * removeParent runs on the element being replaced and addParent on the new one, so the links
	 * follow the field; the constructor and cloning both go through this setter.
	 */
	protected void setFromElement(ITemplateObject fromElement)
	{
		removeParent(_fromElement);
		_fromElement = fromElement;
		addParent(fromElement);
	}

	public ITemplateObject getFromElement()
	{
		return _fromElement;
	}

	protected void setToElement(ITemplateObject toElement)
	{
		removeParent(_toElement);
		_toElement = toElement;
		addParent(toElement);
	}

	public ITemplateObject getToElement()
	{
		return _toElement;
	}

	protected void setTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo)
	{
		_templateTypeBindInfo = templateTypeBindInfo;
	}

	public TemplateTemplateTypeBindInfo getTemplateTypeBindInfo()
	{
		return _templateTypeBindInfo;
	}

	/** Performs the relationship, then its binding and its two elements. */
	public Map perform(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return options;
		super.perform(options);
		// A failed visibility conversion is reported and leaves the old visibility; the binding
		// and ends are still performed.
		try
		{
			setVisibility(getModelConverter().convertVisibility(this, getVisibility(), (Map)options.get("property")));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("visibility", e);
		}
		if (getTemplateTypeBindInfo() != null)
			getTemplateTypeBindInfo().perform(options);
		if (getFromElement() != null)
			getFromElement().perform(options);
		if (getToElement() != null)
			getToElement().perform(options);
		return options;
	}

	public Map generate(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return options;
		super.generate(options);
		if (getTemplateTypeBindInfo() != null)
			getTemplateTypeBindInfo().generate(options);
		if (getFromElement() != null)
			getFromElement().generate(options);
		if (getToElement() != null)
			getToElement().generate(options);
		return options;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateRelationship other = (TemplateRelationship)object;
		return super.equalsObjectInternal(object)
			&& tzj.a(getVisibility(), other.getVisibility())
			&& tzj.a(getTemplateTypeBindInfo(), other.getTemplateTypeBindInfo())
			&& tzj.a(getFromElement(), other.getFromElement())
			&& tzj.a(getToElement(), other.getToElement());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateRelationship other = (TemplateRelationship)object;
		// Name-only equality looks at the two ends only; visibility and binding are ignored.
		return super.equalsObjectNameOnlyInternal(object)
			&& tzj.b(getFromElement(), other.getFromElement())
			&& tzj.b(getToElement(), other.getToElement());
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplateRelationship clone = (TemplateRelationship)object;
		cloneObjectBase(clone, recurse, map);
		clone.setVisibility(getVisibility());
		clone.setTemplateTypeBindInfo(tzj.a(getTemplateTypeBindInfo(), recurse, map));
		// The ends go through tzj.a with recurse and map and then through the setters, so the
		// clone's parent links are set for its own ends.
		clone.setFromElement(tzj.a(getFromElement(), recurse, map));
		clone.setToElement(tzj.a(getToElement(), recurse, map));
	}
}
