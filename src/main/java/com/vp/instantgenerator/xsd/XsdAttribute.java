package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;

import v.bcia;

/**
 * The XML Schema generator's attribute: an element of its class's type.
 */
public class XsdAttribute extends CodeAttribute {

	public XsdAttribute(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}

	/**
	 * Only delegates; the override makes the protected setter callable from other classes of the
	 * xsd package.
	 */
	protected void setType(ITemplateClass_TemplateDataType type) {
		super.setType(type);
	}
}
