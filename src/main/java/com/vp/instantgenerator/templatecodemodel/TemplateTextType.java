/*
 * Provides a text-based data type that can serve wherever ITemplateClass_TemplateDataType is
 * expected; the bind info builds one from a bound type given only as text, using that text as id
 * and name. On top of TemplateText it keeps a list of template parameters, added and removed
 * through paired methods that also keep the parent's children in step. perform and generate run
 * the inherited pass first and then pass the same argument map to each parameter in list order.
 * Equality and cloning extend the parent's to cover the parameter list.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.ListResult;
import v.ListUtil;

public class TemplateTextType
	extends TemplateText
	implements ITemplateClass_TemplateDataType
{
	/**
	 * The only constructor takes an id and a name, so no meta-model element is read here and the
	 * parameter list starts out unset.
	 */
	public TemplateTextType(TemplateModelFactory factory, String id, String name)
	{
		super(factory, id, name);
	}

	/**
	 * Null until addTemplateParameter or removeTemplateParameter assigns it from the ListResult.
	 */
	private List _templateParameterList;

	// _templateParameterList ---------------------------------------------

	protected boolean addTemplateParameter(TemplateTemplateParameter aTemplateParameter)
	{
		// The list field is replaced by the result's b(), and the child link is added only when
		// a() reports success.
		ListResult result_templateParameterList = ListUtil.b(_templateParameterList, aTemplateParameter);
		_templateParameterList = result_templateParameterList.b();
		boolean isSuccessful = result_templateParameterList.a();

		if (isSuccessful)
			addChild(aTemplateParameter);

		return isSuccessful;
	}

	protected boolean removeTemplateParameter(TemplateTemplateParameter aTemplateParameter)
	{
		// Reverse of addTemplateParameter: the child link is dropped only on a successful removal.
		ListResult result_templateParameterList = ListUtil.d(_templateParameterList, aTemplateParameter);
		_templateParameterList = result_templateParameterList.b();
		boolean isSuccessful = result_templateParameterList.a();

		if (isSuccessful)
			removeChild(aTemplateParameter);

		return isSuccessful;
	}

	public java.util.Iterator templateParameterIterator()
	{
		return ListUtil.a(_templateParameterList);
	}

	public int templateParameterCount()
	{
		return ListUtil.b(_templateParameterList);
	}

	public Object[] templateParameterArray()
	{
		return ListUtil.a(_templateParameterList, getFactory().getImplementation(TemplateTemplateParameter.class));
	}

	public TemplateTemplateParameter templateParameterAt(int index)
	{
		return (TemplateTemplateParameter)ListUtil.a(_templateParameterList, index);
	}

	/**
	 * Cancellation and the already-performed test come first, then the inherited pass, then each
	 * parameter in list order with the same map.
	 */
	public Map perform(Map arg)
	{
		getFactory().checkCanceled();

		if (getFactory().hasPerformed(this))
			return arg;

		super.perform(arg);

		for (Iterator iter_templateParameterList = templateParameterIterator(); iter_templateParameterList.hasNext(); )
			((TemplateTemplateParameter)iter_templateParameterList.next()).perform(arg);

		return arg;
	}

	/**
	 * Same order as perform: inherited generation first, then each template parameter.
	 */
	public Map generate(Map arg)
	{
		getFactory().checkCanceled();

		if (getFactory().hasGenerated(this))
			return arg;

		super.generate(arg);

		for (Iterator iter_templateParameterList = templateParameterIterator(); iter_templateParameterList.hasNext(); )
			((TemplateTemplateParameter)iter_templateParameterList.next()).generate(arg);

		return arg;
	}

	/**
	 * The cast assumes the other object is a TemplateTextType; with equal counts, the parameters
	 * are compared pairwise in list order.
	 */
	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateTextType other = (TemplateTextType) object;
			return super.equalsObjectInternal(object)
			&& (templateParameterCount() == other.templateParameterCount())
			&& ListUtil.a(templateParameterIterator(), other.templateParameterIterator());
	}

	/**
	 * Name-only variant: same count check, with ListUtil.b used for the pairwise walk.
	 */
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateTextType other = (TemplateTextType) object;
		return super.equalsObjectNameOnlyInternal(object)
			&& (templateParameterCount() == other.templateParameterCount())
			&& ListUtil.b(templateParameterIterator(), other.templateParameterIterator());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map context)
	{
		// getClass() yields TemplateTextType here, so the blank copy gets the same id, name and
		// runtime type.
		return getFactory().construct(getId(), getName(), getClass());
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map context)
	{
		TemplateTextType clone = (TemplateTextType) object;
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
		// Dates are copied into new instances; null dates are left unset on the clone.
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

		// Parameters are cloned after the inherited children and added through
		// addTemplateParameter, so each cloned parameter also becomes a child of the clone.
		for (Iterator iter_templateParameterList = templateParameterIterator(); iter_templateParameterList.hasNext(); )
		{
			TemplateTemplateParameter original = (TemplateTemplateParameter)iter_templateParameterList.next();
			clone.addTemplateParameter((TemplateTemplateParameter)ListUtil.a(original, recurse, context));
		}

	}

}
