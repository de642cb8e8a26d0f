package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;

/**
 * A generalization: the from element is the general class, the to element the specific one.
 */
public class TemplateGeneralization extends TemplateRelationship
{
	public TemplateGeneralization(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	/**
	 * The clone starts from an empty Generalization element built through the factory, so a
	 * registered implementation class is used.
	 */
	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("Generalization"));
	}
}
