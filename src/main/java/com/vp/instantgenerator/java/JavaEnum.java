package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * A class with the "enum" or "enumeration" stereotype: generated as a Java enum whose constants
 * are its JavaEnumValue attributes.
 */
public class JavaEnum extends JavaClass
{
	public JavaEnum(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	/**
	 * Only the keyword differs; constants come from t_getEnumValues, and t_getFields excludes
	 * them.
	 */
	public String t_getKind()
	{
		return "enum";
	}
}
