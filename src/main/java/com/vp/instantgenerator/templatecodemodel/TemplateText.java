/*
 * Represents a plain text element of the template model that holds nothing beyond the inherited
 * attributes. It can be built from a meta-model element or from an id and name. perform and
 * generate only check for cancellation, skip objects the factory reports as handled and delegate
 * to the superclass. Equality adds nothing, and cloning copies the inherited attributes and child
 * lists.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import v.ListUtil;
import v.bcia;

public class TemplateText
	extends TemplateObject
{
	public TemplateText(TemplateModelFactory factory, bcia metaModelElement)
	{
		super(factory, metaModelElement);
	}

	/**
	 * Used when there is only an id and a name; prepareCloneObject goes through this route via the
	 * factory, and TemplateTextType builds on it.
	 */
	public TemplateText(TemplateModelFactory factory, String id, String name)
	{
		super(factory, id, name);
	}

	public Map perform(Map arg)
	{
		getFactory().checkCanceled();

		// The early return keeps super.perform from running again for an object the factory
		// already marks as performed.
		if (getFactory().hasPerformed(this))
			return arg;

		super.perform(arg);

		return arg;
	}

	public Map generate(Map arg)
	{
		getFactory().checkCanceled();

		if (getFactory().hasGenerated(this))
			return arg;

		super.generate(arg);

		return arg;
	}

	/**
	 * No fields of its own, so equality rests entirely on the superclass comparison.
	 */
	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		return super.equalsObjectInternal(object);
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		return super.equalsObjectNameOnlyInternal(object);
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map context)
	{
		// Passing getClass() makes the factory build a blank copy of the runtime type, so a
		// subclass such as TemplateTextType is cloned as that subclass.
		return getFactory().construct(getId(), getName(), getClass());
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map context)
	{
		TemplateText clone = (TemplateText) object;
		clone.setClone(true);

		// attributes
		clone.setId(getId());
		clone.setName(getName());
		clone.setFromLinkedProject(isFromLinkedProject());
		clone.setDocumentation(getDocumentation());
		clone.setPmIteration(getPmIteration());
		clone.setPmPhase(getPmPhase());
		clone.setPmDiscipline(getPmDiscipline());
		clone.setPmVersion(getPmVersion());
		clone.setPmPriority(getPmPriority());
		clone.setPmStatus(getPmStatus());
		clone.setPmDifficulty(getPmDifficulty());
		clone.setPmAuthor(getPmAuthor());
		// Dates are copied as new instances; a null date leaves the clone's field unset rather
		// than setting null.
		if (getPmCreateDateTime() != null)
			clone.setPmCreateDateTime(new Date(getPmCreateDateTime().getTime()));
		if (getPmLastModified() != null)
			clone.setPmLastModified(new Date(getPmLastModified().getTime()));

		// associations and compositions
		for (Iterator iter_taggedValueList = taggedValueIterator(); iter_taggedValueList.hasNext(); )
		{
			TemplateTaggedValue original = (TemplateTaggedValue)iter_taggedValueList.next();
			clone.addTaggedValue((TemplateTaggedValue)ListUtil.a(original, recurse, context));
		}

		for (Iterator iter_stereotypeList = stereotypeIterator(); iter_stereotypeList.hasNext(); )
		{
			TemplateStereotype original = (TemplateStereotype)iter_stereotypeList.next();
			clone.addStereotype((TemplateStereotype)ListUtil.a(original, recurse, context));
		}

		for (Iterator iter_commentList = commentIterator(); iter_commentList.hasNext(); )
		{
			TemplateComment original = (TemplateComment)iter_commentList.next();
			clone.addComment((TemplateComment)ListUtil.a(original, recurse, context));
		}

		for (Iterator iter_constraintList = constraintIterator(); iter_constraintList.hasNext(); )
		{
			TemplateConstraint original = (TemplateConstraint)iter_constraintList.next();
			clone.addConstraint((TemplateConstraint)ListUtil.a(original, recurse, context));
		}

		for (Iterator iter_constraintElementList = constraintElementIterator(); iter_constraintElementList.hasNext(); )
		{
			TemplateConstraintElement original = (TemplateConstraintElement)iter_constraintElementList.next();
			clone.addConstraintElement((TemplateConstraintElement)ListUtil.a(original, recurse, context));
		}

	}

}
