package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;

/**
 * Template object for a comment of a model element; it holds nothing beyond what every template
 * object holds.
 */
public class TemplateComment extends TemplateObject
{
	public TemplateComment(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// The comment is registered with the factory for its model element.
		factory.setConstructed(model, this);
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("Comment"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		// The comment has no fields of its own, so only the base fields are copied.
		cloneObjectBase((TemplateComment)object, recurse, map);
	}
}
