/*
 * Links an association class to its association, with no state beyond the base relationship's.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;

/**
 * The relationship between an association class and its association.
 */
public class TemplateAssociationClass extends TemplateRelationship
{
	public TemplateAssociationClass(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		// Clones start from a blank AssociationClass element.
		return getFactory().construct(new EmptyMetaModelElement("AssociationClass"));
	}
}
