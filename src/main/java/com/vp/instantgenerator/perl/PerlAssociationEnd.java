/*
 * An association end whose setName override redeclares the protected method in this package,
 * letting PerlAssociationClass rename unnamed ends.
 */
package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class PerlAssociationEnd extends TemplateAssociationEnd {

	public PerlAssociationEnd(TemplateModelFactory factory, bcia t) {
		super(factory, t);
	}

	/** Override this method to use. */
	protected void setName(final String name) {
		super.setName(name);
	}
}
