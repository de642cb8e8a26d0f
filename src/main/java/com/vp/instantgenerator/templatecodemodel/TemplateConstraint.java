/*
 * Wraps a constraint model element as a template object holding an expression string and two
 * linked ends, a from element and a to element, each built through the factory. The constructor
 * registers the object with the factory before it builds the ends. perform and generate first
 * check for cancellation and skip objects the factory already handled. They then run the
 * superclass pass and the same pass on each non-null end. Equality, name-only equality and cloning
 * extend the superclass versions with the expression and both ends.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import v.bbsk;
import v.bcia;
import v.tzj;

public class TemplateConstraint extends TemplateObject
{
	public TemplateConstraint(TemplateModelFactory factory, bcia metaModelElement)
	{
		super(factory, metaModelElement);
		// Registration with the factory comes first, before the factory.construct calls for the
		// two ends below.
		factory.setConstructed(metaModelElement, this);
		
		bbsk metaConstraint = (bbsk)metaModelElement;
		
		setExpression(metaConstraint.c());
		// The factory may return null for an end; the setters accept it, and perform and generate
		// skip null ends.
		setFromElement(factory.construct(metaConstraint.getFromModelElement()));
		setToElement(factory.construct(metaConstraint.getToModelElement()));
	}

	private String _expression;
	
	protected void setExpression(String expression)
	{
		_expression = expression;
	}
	
	public String getExpression()
	{
		return _expression;
	}
	
	private ITemplateObject _fromElement;
	
	protected void setFromElement(ITemplateObject fromElement)
	{
		// The old end is unlinked as a parent before the new one is linked, so replacing an end
		// leaves only the current value linked; setToElement uses the same order.
		removeParent(_fromElement);
		_fromElement = fromElement;
		addParent(fromElement);
	}
	
	public ITemplateObject getFromElement()
	{
		return _fromElement;
	}

	private ITemplateObject _toElement;
	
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
	
	public Map perform(Map options)
	{
		// Cancellation is checked before any work, so a cancel stops the walk at the next object
		// reached.
		getFactory().checkCanceled();
		
		// An object already performed returns the options untouched, so ends reached again through
		// other objects are not performed twice on this path.
		if (getFactory().hasPerformed(this))
			return options;
		
		super.perform(options);
		
		ITemplateObject fromElement = getFromElement();
		
		if (fromElement != null)
			fromElement.perform(options);
		
		ITemplateObject toElement = getToElement();
		
		if (toElement != null)
			toElement.perform(options);
		
		return options;
	}
	
	public Map generate(Map options)
	{
		getFactory().checkCanceled();
		
		// Same guard as perform, but against the factory's generated record, which is separate
		// from the performed one.
		if (getFactory().hasGenerated(this))
			return options;
		
		super.generate(options);

		ITemplateObject fromElement = getFromElement();
		
		if (fromElement != null)
			fromElement.generate(options);
		
		ITemplateObject toElement = getToElement();
		
		if (toElement != null)
			toElement.generate(options);
		
		return options;
	}
	
	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		// The cast expects the caller to pass a TemplateConstraint; the && chain stops at the
		// first mismatch, starting with the superclass comparison.
		TemplateConstraint target = (TemplateConstraint)object;
		
		return (super.equalsObjectInternal(object) &&
				tzj.a(getExpression(), target.getExpression()) &&
				tzj.a(getFromElement(), target.getFromElement()) &&
				tzj.a(getToElement(), target.getToElement()));
	}
	
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateConstraint target = (TemplateConstraint)object;
		
		// The name-only form leaves out the expression and compares only the two ends.
		return (super.equalsObjectNameOnlyInternal(object) &&
				tzj.b(getFromElement(), target.getFromElement()) &&
				tzj.b(getToElement(), target.getToElement()));
	}
	
	protected ITemplateObject prepareCloneObject(boolean recurse, Map options)
	{
		// Builds a blank constraint from an EmptyMetaModelElement, which cloneObjectInternal then
		// fills.
		return getFactory().construct(new EmptyMetaModelElement("Constraint"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map options)
	{
		TemplateConstraint target = (TemplateConstraint)object;
		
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

		// Dates are copied into new Date objects so the clone does not share a mutable Date with
		// this object; a null date leaves the target's value unset.
		Date pmCreateDateTime = getPmCreateDateTime();
		
		if (pmCreateDateTime != null)
			target.setPmCreateDateTime(new Date(pmCreateDateTime.getTime()));
		
		Date pmLastModified = getPmLastModified();
		
		if (pmLastModified != null)
			target.setPmLastModified(new Date(pmLastModified.getTime()));
		
		// Each owned collection is passed through tzj.a with the same recurse flag and options
		// before being added to the target.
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
		
		target.setExpression(getExpression());
		
		// The ends go through the setters, so the clone gets the same parent unlinking and linking
		// as the constructor.
		target.setFromElement(tzj.a(
				getFromElement(), recurse, options));
		
		target.setToElement(tzj.a(
				getToElement(), recurse, options));
	}
}
