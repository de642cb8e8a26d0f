/*
 * Association end that only passes construction to TemplateAssociationEnd and redeclares setName,
 * so that same-package classes such as ActionScriptAssociationClass can rename an unnamed end.
 */
package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class ActionScriptAssociationEnd extends TemplateAssociationEnd 
{

	public ActionScriptAssociationEnd(TemplateModelFactory templateModelFactory, bcia associationEnd)
	{
		super(templateModelFactory, associationEnd);
	}
	
	protected void setName(String s)
	{
		super.setName(s);
	}
}
