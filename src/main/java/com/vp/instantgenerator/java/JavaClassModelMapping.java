/*
 * Chooses the class that implements a class model element: one with either the "enum" or the
 * "enumeration" stereotype maps to JavaEnum, and any other maps to JavaClass.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ModelMappingUtilities;

import v.bcia;

public class JavaClassModelMapping implements com.vp.instantgenerator.templatecodemodel.IModelMapping {
	public static final java.lang.String STEREOTYPE_ENUM = "enum";
	public static final java.lang.String STEREOTYPE_ENUMERATION = "enumeration";


	public Class getImplementationClass(bcia nameSpace) {
		if (ModelMappingUtilities.hasStereotype(nameSpace, STEREOTYPE_ENUM)
				|| ModelMappingUtilities.hasStereotype(nameSpace, STEREOTYPE_ENUMERATION)) {
			return JavaEnum.class;
		}
		return JavaClass.class;
	}

}
