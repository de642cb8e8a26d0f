/*
 * Builds the XML Schema generator's association class.
 */
package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * The XML Schema generator's association class.
 */
public class XsdAssociationClass extends TemplateAssociationClass {

	/**
	 * Only passes the factory and model element to `TemplateAssociationClass` and adds no
	 * behaviour of its own.
	 */
	public XsdAssociationClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}
}
