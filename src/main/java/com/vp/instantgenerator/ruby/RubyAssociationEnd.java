/*
 * Ruby association end that re-declares the inherited protected setName in this package, so
 * RubyAssociationClass can rename an unnamed end.
 */
package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.MetaModelElement;

public class RubyAssociationEnd extends TemplateAssociationEnd
{
	public RubyAssociationEnd(TemplateModelFactory factory, MetaModelElement mme)
	{
		super(factory, mme);
		
	}
	
	
	@Override
	protected void setName(String name)
	{
		super.setName(name);
	}

}
