/*
 * A CPlusPlusClass whose t_getInterface yields "struct " with a trailing space, so templates write
 * the struct keyword.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class CPlusPlusStruct extends CPlusPlusClass {
    public CPlusPlusStruct(TemplateModelFactory factory, bcia bcia) {
        super(factory, bcia);
    }
    public String t_getInterface() {
        String temp = "";
        temp += "struct ";
        return temp;
    }
}
