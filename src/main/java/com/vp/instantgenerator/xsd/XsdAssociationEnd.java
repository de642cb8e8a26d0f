/*
 * Builds the XML Schema generator's association end.
 */
package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * The XML Schema generator's association end.
 */
public class XsdAssociationEnd extends TemplateAssociationEnd {

	/**
	 * Only passes the factory and model element to `TemplateAssociationEnd` and adds no behaviour
	 * of its own.
	 */
	public XsdAssociationEnd(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}
}
