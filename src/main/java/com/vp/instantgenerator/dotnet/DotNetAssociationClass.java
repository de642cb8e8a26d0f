package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.ModelElement;

public class DotNetAssociationClass extends TemplateAssociationClass
{
	public DotNetAssociationClass(TemplateModelFactory factory, ModelElement model)
	{
		super(factory, model);
	}
}
