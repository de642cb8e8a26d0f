/*
 * Association end for Objective-C generation whose setName is redeclared in this package, letting
 * ObjectiveCAssociationClass store generated end names on it.
 */
package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class ObjectiveCAssociationEnd extends TemplateAssociationEnd {

	public ObjectiveCAssociationEnd(TemplateModelFactory factory, bcia metaModelElement) {
		super(factory, metaModelElement);
	}

	@Override
	protected void setName(String name) {
		super.setName(name);
	}
}
