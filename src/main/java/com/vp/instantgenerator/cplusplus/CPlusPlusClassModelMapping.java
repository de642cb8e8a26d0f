/*
 * Picks the generator class for a model element from its stereotypes: "enumeration" or "enum"
 * gives CPlusPlusEnum, otherwise "struct" gives CPlusPlusStruct, otherwise "typedef" gives
 * CPlusPlusTypedef, and an element with none of them gives CPlusPlusClass.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.IModelMapping;
import com.vp.instantgenerator.templatecodemodel.ModelMappingUtilities;

import v.bcia;

public class CPlusPlusClassModelMapping implements IModelMapping{
    public static final String STEREOTYPE_ENUMERATION = "enumeration"; //$NON-NLS-1$
    public static final String STEREOTYPE_ENUM = "enum"; //$NON-NLS-1$
    public static final String STEREOTYPE_STRUCT = "struct"; //$NON-NLS-1$
    public static final String STEREOTYPE_TYPE_DEF = "typedef"; //$NON-NLS-1$



    /**
     * The checks run in that priority order, so an element carrying both struct and typedef
     * stereotypes maps to CPlusPlusStruct, and one carrying enum and struct maps to CPlusPlusEnum.
     */
    public Class getImplementationClass(bcia element){
        if(!ModelMappingUtilities.hasStereotype(element, STEREOTYPE_ENUMERATION) &&
                        !ModelMappingUtilities.hasStereotype(element, STEREOTYPE_ENUM)){
        	if(!ModelMappingUtilities.hasStereotype(element,STEREOTYPE_STRUCT)){
        		if(!ModelMappingUtilities.hasStereotype(element,STEREOTYPE_TYPE_DEF)){
        			return CPlusPlusClass.class;
        		}else{
        			return CPlusPlusTypedef.class;
                }
            }else{
                return CPlusPlusStruct.class;
            }
        }else{
                return CPlusPlusEnum.class;
        }
    }
}
