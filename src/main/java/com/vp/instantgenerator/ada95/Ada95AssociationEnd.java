/*
 * Gives the Ada 95 generator its own association end type, behaving as TemplateAssociationEnd
 * built from the given factory and model element.
 */
package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.ModelElement;

/**
 * An association end of the Ada 95 model.
 */
public class Ada95AssociationEnd extends TemplateAssociationEnd
{
	public Ada95AssociationEnd(TemplateModelFactory factory, ModelElement element)
	{
		super(factory, element);
	}
}
