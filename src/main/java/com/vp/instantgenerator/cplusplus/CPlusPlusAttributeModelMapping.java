/*
 * Chooses the class that represents a model attribute: one with the constant stereotype maps to
 * CPlusPlusEnumValue, and any other attribute maps to CPlusPlusAttribute. STEREOTYPE_CONSTANT is
 * the only stereotype this mapping inspects.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.IModelMapping;
import com.vp.instantgenerator.templatecodemodel.ModelMappingUtilities;

import v.bcia;

public class CPlusPlusAttributeModelMapping
        implements IModelMapping {

    public static final String STEREOTYPE_CONSTANT = "constant";


    public CPlusPlusAttributeModelMapping() {
    }


    /*
     * @see com.vp.instantgenerator.templatecodemodel.IModelMapping#getImplementationClass(v.bcia)
     */
    public Class getImplementationClass(bcia attribute) {
        return ModelMappingUtilities.hasStereotype(attribute, STEREOTYPE_CONSTANT) ?
                CPlusPlusEnumValue.class :
                    CPlusPlusAttribute.class;
    }
}
