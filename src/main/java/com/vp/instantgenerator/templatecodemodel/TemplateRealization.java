package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;

/**
 * A realization: the from element is the realized interface, the to element the realizing class.
 */
public class TemplateRealization extends TemplateRelationship
{
	public TemplateRealization(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	/**
	 * The clone starts from an empty "Realization" element, and
	 * TemplateRelationship.cloneObjectInternal copies its values.
	 */
	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("Realization"));
	}
}
