/*
 * Association end whose setName override is declared in this package, so other idl classes such as
 * IdlAssociationClass can rename an end.
 */
package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class IdlAssociationEnd extends TemplateAssociationEnd {

	public IdlAssociationEnd(TemplateModelFactory factory, bcia symbol) {
		super(factory, symbol);
	}

	@Override
	protected void setName(String paramString) {
		super.setName(paramString);
	}
}
