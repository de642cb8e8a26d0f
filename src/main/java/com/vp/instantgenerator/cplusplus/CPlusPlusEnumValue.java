/*
 * Marks an attribute as an enum literal; CPlusPlusEnum keeps attributes of this type, moves them
 * into its value list, and removes all others.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class CPlusPlusEnumValue extends CPlusPlusAttribute {

    public CPlusPlusEnumValue(TemplateModelFactory factory, bcia model){
        super(factory, model);
    }
}
