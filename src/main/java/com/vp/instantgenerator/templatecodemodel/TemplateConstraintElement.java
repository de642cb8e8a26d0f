/*
 * Builds a template object for a constraint element from its meta element: an optional
 * specification and an ordered list of constrained elements. The specification is built from the
 * meta specification's model element when there is one. Otherwise it falls back to a TemplateText
 * built from the specification's text. Constrained elements are constructed one by one, and null
 * results are dropped. perform and generate visit the superclass, then the specification, then
 * each constrained element in list order, with cancellation and already-done checks. Equality
 * compares the specification, the counts and the element sequences, and cloning clones the
 * specification and every constrained element.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bbrx;
import v.bbsi;
import v.bcia;
import v.bcic;
import v.tzj;
import v.tzl;

public class TemplateConstraintElement extends TemplateObject
{
	@SuppressWarnings("unchecked")
	public TemplateConstraintElement(TemplateModelFactory factory, bcia metaModelElement)
	{
		super(factory, metaModelElement);
		// Registers this object before building the specification and constrained elements through
		// the factory.
		factory.setConstructed(metaModelElement, this);
		
		bbsi metaConstraintElement = (bbsi)metaModelElement;

		bbrx metaSpecification = metaConstraintElement.g();
		
		// With no meta specification, no specification is set and getSpecification returns null.
		if (metaSpecification != null)
		{
			bcia metaSpecificationElement = metaSpecification.f();
			
			ITemplateObject specificationObject = null;
			
			if (metaSpecificationElement != null)
				specificationObject = factory.construct(metaSpecificationElement);

			// Fall back to a plain text object when the specification has no model element
			if (specificationObject == null)
			{
				String text = metaSpecification.h();
				
				specificationObject = factory.construct(text, text, TemplateText.class);
			}
			
			// If the text fallback also yields null, the specification stays unset.
			if (specificationObject != null)
				setSpecification(specificationObject);
		}
		
		bcic metaElementCollection = metaConstraintElement.b(false);
		
		// A null collection leaves the constrained list unset; a null from construct is skipped,
		// so the list can be shorter than the meta collection.
		if (metaElementCollection != null)
		{
			Iterator metaElementIter = metaElementCollection.metaModelElementIterator();
			
			while (metaElementIter.hasNext())
			{
				ITemplateObject constrainedElement = factory.construct((bcia)metaElementIter.next());
				
				if (constrainedElement != null)
					addConstrainedElement(constrainedElement);
			}
		}
	}

	private ITemplateObject _specification;
	
	/**
	 * Unlike the ends of a constraint, the specification is stored without any parent or child
	 * linking.
	 */
	protected void setSpecification(ITemplateObject specification)
	{
		_specification = specification;
	}
	
	public ITemplateObject getSpecification()
	{
		return _specification;
	}
	
	/**
	 * Starts null and is replaced on each add or remove by the list carried in the tzl result, so
	 * it must always be reassigned from that result.
	 */
	private List _constrainedElementList;

	/**
	 * Returns the result's a() value; no child or parent link is made for a constrained element.
	 */
	protected boolean addConstrainedElement(ITemplateObject constrainedElement)
	{
		tzl compositionResult = tzj.b(_constrainedElementList, constrainedElement);
		
		_constrainedElementList = compositionResult.b();
		return compositionResult.a();
	}

	protected boolean removeConstrainedElement(ITemplateObject constrainedElement)
	{
		tzl compositionResult = tzj.d(_constrainedElementList, constrainedElement);
		
		_constrainedElementList = compositionResult.b();
		return compositionResult.a();
	}

	public Iterator constrainedElementIterator()
	{
		return tzj.a(_constrainedElementList);
	}
	
	public int constrainedElementCount()
	{
		return tzj.b(_constrainedElementList);
	}
	
	public Object[] constrainedElementArray()
	{
		// The array is built with the class the factory reports for ITemplateObject.
		return tzj.a(_constrainedElementList, getFactory().getImplementation(ITemplateObject.class));
	}
	
	public ITemplateObject constrainedElementAt(int index)
	{
		return (ITemplateObject)tzj.a(_constrainedElementList, index);
	}

	public Map perform(Map options)
	{
		getFactory().checkCanceled();
		
		// A repeat visit returns early, so a constrained element reached again elsewhere is not
		// performed twice on this path.
		if (getFactory().hasPerformed(this))
			return options;
		
		super.perform(options);
		
		ITemplateObject specification = getSpecification();
		
		if (specification != null)
			specification.perform(options);
		
		// Elements are performed in list order, after the specification.
		for (Iterator iter = constrainedElementIterator(); iter.hasNext();)
			((ITemplateObject)iter.next()).perform(options);
		
		return options;
	}
	
	public Map generate(Map options)
	{
		getFactory().checkCanceled();
		
		if (getFactory().hasGenerated(this))
			return options;
		
		super.generate(options);

		ITemplateObject specification = getSpecification();
		
		if (specification != null)
			specification.generate(options);
		
		for (Iterator iter = constrainedElementIterator(); iter.hasNext();)
			((ITemplateObject)iter.next()).generate(options);
		
		return options;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateConstraintElement target = (TemplateConstraintElement)object;
		
		// Counts are compared before the iterators, so lists of different length fail without
		// walking either list.
		return (super.equalsObjectInternal(object) &&
				tzj.a(getSpecification(), target.getSpecification()) &&
				constrainedElementCount() == target.constrainedElementCount() &&
				tzj.a(constrainedElementIterator(), target.constrainedElementIterator()));
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateConstraintElement target = (TemplateConstraintElement)object;
		
		// Same shape as full equality, but the specification and elements are compared with tzj.b
		// instead of tzj.a.
		return (super.equalsObjectNameOnlyInternal(object) &&
				tzj.b(getSpecification(), target.getSpecification()) &&
				constrainedElementCount() == target.constrainedElementCount() &&
				tzj.b(constrainedElementIterator(), target.constrainedElementIterator()));
	}
	
	protected ITemplateObject prepareCloneObject(boolean recurse, Map options)
	{
		// Builds a blank ConstraintElement that cloneObjectInternal fills.
		return getFactory().construct(new EmptyMetaModelElement("ConstraintElement"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map options)
	{
		TemplateConstraintElement target = (TemplateConstraintElement)object;
		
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

		// A new Date keeps the clone from sharing the mutable date; a null date is left unset.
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
		
		// The specification is cloned with the same recurse flag and options as the owned
		// collections.
		target.setSpecification(tzj.a(
				getSpecification(), recurse, options));
		
		// Constrained elements are cloned and added in list order, so the clone's list keeps the
		// source order.
		for (Iterator iter = constrainedElementIterator(); iter.hasNext();)
			target.addConstrainedElement(tzj.a(
					(ITemplateObject)iter.next(), recurse, options));
	}
}
