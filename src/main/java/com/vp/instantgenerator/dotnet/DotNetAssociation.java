package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.ModelElement;

public class DotNetAssociation extends TemplateAssociation
{
	public DotNetAssociation(TemplateModelFactory factory, ModelElement model)
	{
		super(factory, model);
	}
}
