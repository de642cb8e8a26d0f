/*
 * Builds the XML Schema generator's association.
 */
package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * The XML Schema generator's association.
 */
public class XsdAssociation extends TemplateAssociation {

	/**
	 * Only passes the factory and model element to `TemplateAssociation` and adds no behaviour of
	 * its own.
	 */
	public XsdAssociation(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}
}
