/*
 * Association end that overrides setName within this package, so CPlusPlusAssociationClass can
 * store a generated end name on it.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class CPlusPlusAssociationEnd extends TemplateAssociationEnd
{

	public CPlusPlusAssociationEnd(TemplateModelFactory factory, bcia metaElement)
	{
		super(factory, metaElement);
	}
	
	protected void setName(String name)
	{
		super.setName(name);
	}
}
