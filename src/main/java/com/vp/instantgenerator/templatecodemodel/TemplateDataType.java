/*
 * Represents a data type as a template object that adds an ordered list of template parameters to
 * the common object state. A parameter becomes a child of this object when it is added to the list
 * and stops being one when it is removed, so the child links follow the list. perform and generate
 * run the superclass pass and then each parameter in order, guarded by cancellation and
 * already-done checks. Equality adds a count check and a sequence comparison of the parameters.
 * Cloning copies the shared state and clones each parameter into a blank DataType.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;
import v.tzl;

public class TemplateDataType extends TemplateObject implements ITemplateClass_TemplateDataType
{
	@SuppressWarnings("unchecked")
	public TemplateDataType(TemplateModelFactory factory, bcia metaModelElement)
	{
		super(factory, metaModelElement);
		// Only registers with the factory; the constructor reads no template parameters, so the
		// list stays empty until addTemplateParameter is called, as cloneObjectInternal does.
		factory.setConstructed(metaModelElement, this);
	}

	/**
	 * Starts null and is replaced on each add or remove by the list inside the tzl result.
	 */
	private List _templateParameterList;
	
	protected boolean addTemplateParameter(TemplateTemplateParameter templateParameter)
	{
		tzl compositionResult = tzj.b(_templateParameterList, templateParameter);
		
		_templateParameterList = compositionResult.b();
		// The child link is made only when a() is true, the same value returned to the caller, so
		// a rejected add leaves the children unchanged.
		if (compositionResult.a())
			addChild(templateParameter);
		return compositionResult.a();
	}
	
	protected boolean removeTemplateParameter(TemplateTemplateParameter templateParameter)
	{
		tzl compositionResult = tzj.d(_templateParameterList, templateParameter);
		
		_templateParameterList = compositionResult.b();
		// Mirrors the add: removeChild runs only when the list removal reports true through a().
		if (compositionResult.a())
			removeChild(templateParameter);
		return compositionResult.a();
	}
	
	public Iterator templateParameterIterator()
	{
		return tzj.a(_templateParameterList);
	}

	public int templateParameterCount()
	{
		return tzj.b(_templateParameterList);
	}
	
	public Object[] templateParameterArray()
	{
		// The array is built with the class the factory reports for TemplateTemplateParameter.
		return tzj.a(_templateParameterList, getFactory().getImplementation(TemplateTemplateParameter.class));
	}
	
	public TemplateTemplateParameter templateParameterAt(int index)
	{
		return (TemplateTemplateParameter)tzj.a(_templateParameterList, index);
	}

	public Map perform(Map options)
	{
		getFactory().checkCanceled();
		
		// A data type already performed returns at once, so its parameters are not performed again
		// from here.
		if (getFactory().hasPerformed(this))
			return options;
		
		super.perform(options);
		
		// Parameters are performed after the superclass pass, in list order.
		for (Iterator iter = templateParameterIterator(); iter.hasNext();)
			((TemplateTemplateParameter)iter.next()).perform(options);
			
		return options;
	}
	
	public Map generate(Map options)
	{
		getFactory().checkCanceled();
		
		// Generation uses its own guard, separate from the performed record.
		if (getFactory().hasGenerated(this))
			return options;
		
		super.generate(options);
		
		for (Iterator iter = templateParameterIterator(); iter.hasNext();)
			((TemplateTemplateParameter)iter.next()).generate(options);
		
		return options;
	}
	
	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateDataType target = (TemplateDataType)object;
		
		// Counts are compared first, so lists of different length fail before the iterators are
		// walked.
		return (super.equalsObjectInternal(object) &&
				templateParameterCount() == target.templateParameterCount() &&
				tzj.a(templateParameterIterator(), target.templateParameterIterator()));
	}
	
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateDataType target = (TemplateDataType)object;
		
		// The name-only form keeps the same count check but compares the parameter sequences with
		// tzj.b.
		return (super.equalsObjectNameOnlyInternal(object) &&
				templateParameterCount() == target.templateParameterCount() &&
				tzj.b(templateParameterIterator(), target.templateParameterIterator()));
	}
	
	protected ITemplateObject prepareCloneObject(boolean recurse, Map options)
	{
		// Builds a blank DataType that cloneObjectInternal then fills.
		return getFactory().construct(new EmptyMetaModelElement("DataType"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map options)
	{
		TemplateDataType target = (TemplateDataType)object;
		
		target.setClone(true);
		target.setId(getId());
		target.setName(getName());
		target.setFromLinkedProject(isFromLinkedProject());
		target.setDocumentation(getDocumentation());
		target.setPmIteration(getPmIteration());
		target.setPmPhase(getPmPhase());
		target.setPmDiscipline(getPmDiscipline());
		target.setPmVersion(getPmVersion());
		target.setPmPriority(getPmPriority());
		target.setPmStatus(getPmStatus());
		target.setPmDifficulty(getPmDifficulty());
		target.setPmAuthor(getPmAuthor());

		// New Date objects keep the clone from sharing mutable dates; null dates stay unset on the
		// target.
		Date pmCreateDateTime = getPmCreateDateTime();
		
		if (pmCreateDateTime != null)
			target.setPmCreateDateTime(new Date(pmCreateDateTime.getTime()));
		
		Date pmLastModified = getPmLastModified();
		
		if (pmLastModified != null)
			target.setPmLastModified(new Date(pmLastModified.getTime()));
		
		for (Iterator iter = taggedValueIterator(); iter.hasNext();)
			target.addTaggedValue((TemplateTaggedValue)tzj.a(
					(TemplateTaggedValue)iter.next(), recurse, options));
		
		for (Iterator iter = stereotypeIterator(); iter.hasNext();)
			target.addStereotype((TemplateStereotype)tzj.a(
					(TemplateStereotype)iter.next(), recurse, options));
		
		for (Iterator iter = commentIterator(); iter.hasNext();)
			target.addComment((TemplateComment)tzj.a(
					(TemplateComment)iter.next(), recurse, options));
		
		for (Iterator iter = constraintIterator(); iter.hasNext();)
			target.addConstraint((TemplateConstraint)tzj.a(
					(TemplateConstraint)iter.next(), recurse, options));
		
		for (Iterator iter = constraintElementIterator(); iter.hasNext();)
			target.addConstraintElement((TemplateConstraintElement)tzj.a(
					(TemplateConstraintElement)iter.next(), recurse, options));

		// Parameters go through addTemplateParameter, so each cloned parameter also becomes a
		// child of the clone.
		for (Iterator iter = templateParameterIterator(); iter.hasNext();)
			target.addTemplateParameter((TemplateTemplateParameter)tzj.a(
					(TemplateTemplateParameter)iter.next(), recurse, options));
	}
}
