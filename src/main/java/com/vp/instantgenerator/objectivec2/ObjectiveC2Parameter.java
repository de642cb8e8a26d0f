/*
 * Represents a method parameter for Objective-C 2 templates. It adds type-modifier and type-name
 * checks to the inherited equality tests and supplies template accessors for prefixed, capitalised
 * and typed names. Every t_ accessor that reads a property key needs the map set by t_prepare,
 * which clones inherit through prepareCloneObject. Equality briefly gives the other parameter this
 * one's property map, type and bind info for the superclass test, then puts back the other's type
 * and bind info.
 */
package com.vp.instantgenerator.objectivec2;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.ModelElement;
import v.MapUtil;

/**
 * the parameter of a method.
 */
public class ObjectiveC2Parameter extends CodeParameter implements IObjectiveC2TemplateConstant {
    /**
     * Property map set by t_prepare. t_getSimpleName, t_getTypeName and the prefix accessors call
     * get on it, so they throw while it is null.
     */
    private Map /*<String, ?>*/_property;

    public ObjectiveC2Parameter(TemplateModelFactory factory, ModelElement origin) {
        super(factory, origin);
    }

    /**
     * Casts without a check, so another must be an ObjectiveC2Parameter. When this side has a
     * property map, the other parameter is given that map plus this one's type and bind info, so
     * the superclass test sees matching values for both. The finally block restores the other's
     * type and bind info even if the test throws. The property map handed over is not reset.
     */
    protected boolean equalsObjectInternal(ITemplateObject another) {
        ObjectiveC2Parameter o = (ObjectiveC2Parameter) another;

        boolean rtn;
        {
            Map property = t_getProperty();
            ITemplateClass_TemplateDataType fType = null;
            TemplateTemplateTypeBindInfo fTemplateTypeBindInfo = null;
            if (property != null) {
                fType = o.getType();
                fTemplateTypeBindInfo = o.getTemplateTypeBindInfo();
                o.t_prepare(property);
                o.setType(getType());
                o.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
            }
            try {
                //只要有 type modifier 不同就不是相同 parameter
                rtn = super.equalsObjectInternal(another) 
                    && MapUtil.isEqual(getTypeModifier(), o.getTypeModifier());
            } finally {
                if (property != null) {
                    o.setType(fType);
                    o.setTemplateTypeBindInfo(fTemplateTypeBindInfo);
                }
            }
        }

        //type name 不同就不是相同 parameter
        if (rtn) {
            // Runs after the restore, so each side uses its own type through t_getTypeName. That
            // falls back to "default-parameter-type" for a missing or void type, so two void-typed
            // parameters compare by that default.
            rtn = MapUtil.isEqual(t_getTypeName(), o.t_getTypeName());
        }
        return rtn;
    }

    /**
     * Same hand-over, compare and restore sequence as equalsObjectInternal, built on the
     * superclass's name-only test, with the same type-name check after the restore.
     */
    protected boolean equalsObjectNameOnlyInternal(ITemplateObject another) {
        ObjectiveC2Parameter o = (ObjectiveC2Parameter) another;

        boolean rtn;
        {
            Map property = t_getProperty();
            ITemplateClass_TemplateDataType fType = null;
            TemplateTemplateTypeBindInfo fTemplateTypeBindInfo = null;
            if (property != null) {
                fType = o.getType();
                fTemplateTypeBindInfo = o.getTemplateTypeBindInfo();
                o.t_prepare(property);
                o.setType(getType());
                o.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
            }
            try {
                //只要有 type modifier 不同就不是相同 parameter
                rtn = super.equalsObjectNameOnlyInternal(another) 
                    && MapUtil.isEqual(getTypeModifier(), o.getTypeModifier());
            } finally {
                if (property != null) {
                    o.setType(fType);
                    o.setTemplateTypeBindInfo(fTemplateTypeBindInfo);
                }
            }
        }

        //type name 不同就不是相同 parameter
        if (rtn) {
            rtn = MapUtil.isEqual(t_getTypeName(), o.t_getTypeName());
        }
        return rtn;
    }

    /**
     * The clone gets this parameter's property map reference, so its t_ accessors work without
     * another t_prepare call.
     */
    protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
        ITemplateObject rtn = super.prepareCloneObject(recurse, map);
        ((ObjectiveC2Parameter) rtn).t_prepare(_property);
        return rtn;
    }

    protected void setName(String name) {
        super.setName(name);
    }

    protected void setType(ITemplateClass_TemplateDataType type) {
        super.setType(type);
    }

    protected void setTypeModifier(String typeModifier) {
        super.setTypeModifier(typeModifier);
    }

    /**
     * After the superclass values are applied, const becomes const-or-final and final then copies
     * const. So either flag set makes both true, and neither set leaves both false.
     */
    public void setValuesByLanguagesOrder() {
        super.setValuesByLanguagesOrder();
        setConst(isConst() || isFinal());
        setFinal(isConst());
    }

    /**
     * Built from t_getSimpleName, the name with "attribute-prefix" removed, and then passed to
     * ObjectiveC2Utilities.addPrefix with that same prefix.
     */
    public String t_getAttributeName() {
        return ObjectiveC2Utilities.addPrefix(
            t_getSimpleName(),
            (String) t_getProperty().get("attribute-prefix"));
    }

    public String t_getLowerName() {
        return ObjectiveC2Utilities.firstLower(t_getSimpleName());
    }

    /**
     * Same simple name, but passed to addPrefix with "parameter-prefix", so for one model name the
     * attribute and parameter forms differ only in the prefix applied.
     */
    public String t_getParameterName() {
        return ObjectiveC2Utilities.addPrefix(
            t_getSimpleName(),
            (String) t_getProperty().get("parameter-prefix"));
    }

    public Map/*<String, ?>*/t_getProperty() {
        return _property;
    }

    /**
     * Base of the lower, upper, attribute and parameter names. It strips "attribute-prefix", not
     * "parameter-prefix".
     */
    public String t_getSimpleName() {
        return ObjectiveC2Utilities.removePrefix(
            getName(),
            (String) t_getProperty().get("attribute-prefix"));
    }

    /**
     * Returns "" when the modifier is empty, or when the resolved type name, after the
     * default-type fallback, is void. Otherwise it appends one trailing space, so "const" becomes
     * "const ".
     */
    public String t_getTypeModifier() {
        String typeModifier = getTypeModifier();
        String rtn;
        if ("".equals(typeModifier) 
                || MapUtil.isEmpty(typeModifier) 
                || ObjectiveC2Utilities.isVoidType(t_getTypeName())) {
            rtn = "";
        } else {
            rtn = typeModifier + " ";
        }
        return rtn;
    }

    /**
     * Uses the type's name, but an absent, empty or void name is replaced by the
     * "default-parameter-type" property, and by "" when that is empty too. For example, a
     * void-typed parameter with default-parameter-type "id" yields "id".
     */
    public String t_getTypeName() {
        ITemplateClass_TemplateDataType type = getType();
        String typeName;
        if (type != null) {
            typeName = type.getName();
        } else {
            typeName = "";
        }
        if (MapUtil.isEmpty(typeName)
                || ObjectiveC2Utilities.isVoidType(typeName)) {
            typeName = (String) t_getProperty().get("default-parameter-type");
            if (MapUtil.isEmpty(typeName)) {
                typeName = "";
            }
        }
        return typeName;
    }

    public String t_getUpperName() {
        return ObjectiveC2Utilities.firstUpper(t_getSimpleName());
    }

    /**
     * Stores the reference only. prepareCloneObject and the equality methods pass this same map on
     * to other parameters.
     */
    public void t_prepare(Map/*<String, ?>*/property) {
        _property = property;
    }

}
