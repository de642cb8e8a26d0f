/*
 * Gives the Ada 95 generator its own association type; all behavior comes from
 * TemplateAssociation, built from the factory and model element passed on.
 */
package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.ModelElement;

/**
 * An association of the Ada 95 model.
 */
public class Ada95Association extends TemplateAssociation
{
	public Ada95Association(TemplateModelFactory factory, ModelElement element)
	{
		super(factory, element);
	}
}
