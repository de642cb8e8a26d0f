package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * An attribute with the "constant" stereotype: a constant of a Java enum.
 */
public class JavaEnumValue extends JavaAttribute
{
	/**
	 * Told apart from fields only by its class, in JavaClass.t_getAttributes.
	 */
	public JavaEnumValue(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}
}
