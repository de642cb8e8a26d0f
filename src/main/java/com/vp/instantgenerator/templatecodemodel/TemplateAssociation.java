/*
 * Holds an association of the template model: its abstract flag and its two end objects, which are
 * kept as children. The constructor reads both from the model. perform lets the model converter
 * revise the flag and then performs both ends, and generate passes on to both ends after the base
 * class. Equality and cloning cover the flag and the ends.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;
import v.bcry;
import v.tzj;

/**
 * Template association for Association: its two ends, besides the elements at them.
 */
public class TemplateAssociation extends TemplateRelationship
{
	private TemplateAssociationEnd _fromEnd;
	private TemplateAssociationEnd _toEnd;
	private boolean _abstract;

	public TemplateAssociation(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		setAbstract(model.getModelPropertyAsBoolean("abstract"));
		// Ends are built here only for a bcry model; for any other model, such as the
		// EmptyMetaModelElement behind a clone, both stay null until cloneObjectInternal sets
		// them.
		if (model instanceof bcry)
		{
			bcry association = (bcry)model;
			setFromEnd((TemplateAssociationEnd)factory.construct(association.getFromEnd()));
			setToEnd((TemplateAssociationEnd)factory.construct(association.getToEnd()));
		}
	}

	protected void setAbstract(boolean value)
	{
		_abstract = value;
	}

	public boolean isAbstract()
	{
		return _abstract;
	}

	protected void setFromEnd(TemplateAssociationEnd fromEnd)
	{
		// The old end is removed from the children first, so a replaced end does not stay a child;
		// a null end leaves the association without one.
		removeChild(_fromEnd);
		_fromEnd = fromEnd;
		if (fromEnd != null)
			addChild(fromEnd);
	}

	/** The end at the from element. */
	public TemplateAssociationEnd getFromEnd()
	{
		return _fromEnd;
	}

	protected void setToEnd(TemplateAssociationEnd toEnd)
	{
		removeChild(_toEnd);
		_toEnd = toEnd;
		if (toEnd != null)
			addChild(toEnd);
	}

	public TemplateAssociationEnd getToEnd()
	{
		return _toEnd;
	}

	public Map perform(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return options;
		super.perform(options);
		try
		{
			// If the converter throws, the failure is reported and the flag keeps its value; the
			// ends are performed anyway.
			setAbstract(getModelConverter().convertAbstract(this, isAbstract(), (Map)options.get("property")));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("abstract", e);
		}
		// The ends are performed after the association's own flag is settled, and a missing end is
		// skipped.
		if (getFromEnd() != null)
			getFromEnd().perform(options);
		if (getToEnd() != null)
			getToEnd().perform(options);
		return options;
	}

	public Map generate(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return options;
		super.generate(options);
		if (getFromEnd() != null)
			getFromEnd().generate(options);
		if (getToEnd() != null)
			getToEnd().generate(options);
		return options;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		// The object must be a TemplateAssociation or the cast fails.
		TemplateAssociation other = (TemplateAssociation)object;
		return super.equalsObjectInternal(object)
			&& isAbstract() == other.isAbstract()
			&& tzj.a(getFromEnd(), other.getFromEnd())
			&& tzj.a(getToEnd(), other.getToEnd());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateAssociation other = (TemplateAssociation)object;
		// The abstract flag is left out here; only the base check and the two ends count.
		return super.equalsObjectNameOnlyInternal(object)
			&& tzj.b(getFromEnd(), other.getFromEnd())
			&& tzj.b(getToEnd(), other.getToEnd());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("Association"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		super.cloneObjectInternal(object, recurse, map);
		TemplateAssociation clone = (TemplateAssociation)object;
		clone.setAbstract(isAbstract());
		// The ends go through tzj.a with the same recurse flag and map as the rest of the clone.
		clone.setFromEnd(tzj.a(getFromEnd(), recurse, map));
		clone.setToEnd(tzj.a(getToEnd(), recurse, map));
	}
}
