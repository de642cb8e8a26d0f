/*
 * An IdlAttribute over the same factory and model element, adding no members of its own.
 */
package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class IdlEnumValue extends IdlAttribute {
	public IdlEnumValue(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}
}
