/*
 * Supplies template-facing text for a generalization: the name of its source element and, when the
 * C++ template property is on, the template binding details. Properties must be handed in through
 * t_prepare first, since t_getGeneric reads them from the stored map.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateGeneralization;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import java.util.Map;

import v.bcia;

public class CPlusPlusGeneralization extends TemplateGeneralization implements
        ICPlusPlusTemplateConstant {

    private Map _property;

    public CPlusPlusGeneralization(TemplateModelFactory factory, bcia generalization){
        super(factory, generalization);
    }

    /**
     * A CPlusPlusClass source yields its full name, any other source its plain name, and a missing
     * source an empty string.
     */
    public String t_getFromElementName(){
        ITemplateObject fromElement = getFromElement();
        if(fromElement instanceof CPlusPlusClass){
            return ((CPlusPlusClass) fromElement).t_getFullName();
        }else if(fromElement != null){
            return fromElement.getName();
        }else{
            return "";
        }
    }

    /**
     * The result is empty unless "c-plus-plus-template" parses as true and a binding exists; a
     * missing setting parses as false.
     */
    public String t_getGeneric(){
        Boolean isCPlusPlusTemplate = new Boolean((String)t_getProperty().get("c-plus-plus-template"));
        if(isCPlusPlusTemplate.booleanValue()){
            CPlusPlusTemplateTypeBindInfo templateTypeBindInfo = (CPlusPlusTemplateTypeBindInfo) getTemplateTypeBindInfo();
            if(templateTypeBindInfo != null){
                return templateTypeBindInfo.t_getDetails();
            }else{
                return "";
            }
        }else{
            return "";
        }
    }

    public Map t_getProperty(){
        return _property;
    }

    /**
     * The map is stored, not copied, so later changes to it are seen by t_getGeneric.
     */
    public void t_prepare(Map property){
        this._property = property;
    }

}
