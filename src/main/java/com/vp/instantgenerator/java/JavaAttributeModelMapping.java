/*
 * Chooses the class that implements an attribute: an attribute with the "constant" stereotype
 * becomes JavaEnumValue, and any other becomes JavaAttribute.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ModelMappingUtilities;

import v.bcia;

public class JavaAttributeModelMapping implements com.vp.instantgenerator.templatecodemodel.IModelMapping
{
	
	public static final java.lang.String STEREOTYPE_CONSTANT = "constant";

	public Class getImplementationClass(bcia nameSpace)
	{
		if (ModelMappingUtilities.hasStereotype(nameSpace, STEREOTYPE_CONSTANT))
		{
			return JavaEnumValue.class;
		}
		return JavaAttribute.class;
	}

}
