/*
 * Wraps a dependency model element as a template object with a visibility string and two linked
 * ends, a from element and a to element. The constructor reads the raw visibility and builds both
 * ends through the factory. perform rewrites the visibility through the model converter and
 * reports any failure to the factory without stopping. It then performs both ends, and generate
 * visits the ends in the same order. Full equality compares visibility and both ends, name-only
 * equality compares only the ends, and cloning copies visibility as it currently stands.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import v.awuh;
import v.bcia;
import v.bcry;
import v.tzj;

public class TemplateDependency extends TemplateObject
{
	public TemplateDependency(TemplateModelFactory factory, bcia metaModelElement)
	{
		super(factory, metaModelElement);
		factory.setConstructed(metaModelElement, this);
		
		// Visibility is read as the raw "visibility" selection; it is converted only later, in
		// perform.
		setVisibility(metaModelElement.getModelPropertyAsStringSelection("visibility"));
		
		bcry metaDependency = (bcry)metaModelElement;
		
		// Either end may come back null from the factory; perform and generate skip null ends.
		setFromElement(factory.construct(metaDependency.getFromModelElement()));
		setToElement(factory.construct(metaDependency.getToModelElement()));
	}

	private String _visibility;
	
	protected void setVisibility(String visibility)
	{
		_visibility = visibility;
	}
	
	public String getVisibility()
	{
		return _visibility;
	}
	
	private ITemplateObject _fromElement;
	
	protected void setFromElement(ITemplateObject fromElement)
	{
		// The previous end is unlinked as a parent before the new one is linked, so only the
		// current end stays linked; setToElement follows the same order.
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
		getFactory().checkCanceled();
		
		// An object already performed returns early, so the visibility is converted at most once
		// per performed record.
		if (getFactory().hasPerformed(this))
			return options;
		
		super.perform(options);

		// The "property" entry is passed to the converter as found, including null when the
		// options lack it.
		Map propertyMap = (Map)options.get("property");
		
		try
		{
			// On any Throwable the setter is not reached, so the visibility keeps its previous
			// value; the error is reported and the ends are still performed.
			setVisibility(getModelConverter().convertVisibility(this, getVisibility(), propertyMap));
		}
		catch (Throwable e)
		{
			// The message is the converted text followed by the object's name in quotes, for
			// example a dependency named uses ends with "uses" in quotes.
			getFactory().notifySignificantErrorOccurred(
				awuh.a().a("Error occurred while revising visibility of") +
					" \"" + getName() + "\"", this, e);
		}
		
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
		
		// Generation has no visibility step; it only walks the superclass and the two ends.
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
		TemplateDependency target = (TemplateDependency)object;
		
		// The cast expects a TemplateDependency; the comparison stops at the first mismatch.
		return (super.equalsObjectInternal(object) &&
				tzj.a(getVisibility(), target.getVisibility()) &&
				tzj.a(getFromElement(), target.getFromElement()) &&
				tzj.a(getToElement(), target.getToElement()));
	}
	
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateDependency target = (TemplateDependency)object;
		
		// Visibility is left out of the name-only comparison.
		return (super.equalsObjectNameOnlyInternal(object) &&
				tzj.b(getFromElement(), target.getFromElement()) &&
				tzj.b(getToElement(), target.getToElement()));
	}
	
	protected ITemplateObject prepareCloneObject(boolean recurse, Map options)
	{
		// Builds a blank Dependency that cloneObjectInternal fills.
		return getFactory().construct(new EmptyMetaModelElement("Dependency"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map options)
	{
		TemplateDependency target = (TemplateDependency)object;
		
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

		// A new Date keeps the clone from sharing a mutable date; a null date leaves the target
		// unset.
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

		// The visibility is copied as currently held, which is the converted value if perform has
		// already run.
		target.setVisibility(getVisibility());
		
		// The ends are cloned and set through the setters, so the clone gets the same parent
		// linking.
		target.setFromElement(tzj.a(
				getFromElement(), recurse, options));
		
		target.setToElement(tzj.a(
				getToElement(), recurse, options));
	}
}
