/*
 * Renders a C++ realization's source element and template binding for code templates. The generic
 * text depends on the map stored by t_prepare.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateRealization;

import v.bcia;

public class CPlusPlusRealization extends TemplateRealization implements ICPlusPlusTemplateConstant {
    public CPlusPlusRealization(TemplateModelFactory factory, bcia bcia) {
        super(factory, bcia);
    }
    /**
     * A CPlusPlusClass source renders its full name, any other source its plain name, and a null
     * source empty text.
     */
    public String t_getFromElementName() {
        ITemplateObject elem = getFromElement();
        String fromElementName = "";
        if (elem instanceof CPlusPlusClass) {
            fromElementName = ((CPlusPlusClass)elem).t_getFullName();
        } else if (null != elem) fromElementName = elem.getName();
        return fromElementName;
    }
    /**
     * Unlike a parameter, this returns only the binding details, not the bound type name, and only
     * when c-plus-plus-template reads true.
     */
    public String t_getGeneric() {
        if (!new Boolean((String)t_getProperty().get("c-plus-plus-template")).booleanValue()) {
            return "";
        }
        CPlusPlusTemplateTypeBindInfo info = (CPlusPlusTemplateTypeBindInfo)getTemplateTypeBindInfo();
        if (info != null) return info.t_getDetails();
        return "";
    }
    public java.util.Map t_getProperty() {
        return _property;
    }
    public void t_prepare(java.util.Map property) {
        _property = property;
    }
    private java.util.Map _property;
}
