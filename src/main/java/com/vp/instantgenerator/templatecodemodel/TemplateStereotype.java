package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;

/**
 * Template object for a stereotype of a model element; it holds nothing beyond what every template
 * object holds.
 */
public class TemplateStereotype extends TemplateObject
{
	public TemplateStereotype(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// Registered for its model like the other template objects, though it has no parts of its
		// own to construct.
		factory.setConstructed(model, this);
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("Stereotype"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		// Only the base values are copied, as a stereotype holds nothing more.
		cloneObjectBase((TemplateStereotype)object, recurse, map);
	}
}
