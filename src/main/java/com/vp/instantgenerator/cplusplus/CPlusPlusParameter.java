/*
 * Models a C++ function parameter for code templates and turns its model data into declaration
 * pieces: const keyword, type name, type modifiers split around the name, prefixed name, default
 * value and template binding. Every t_ accessor reads the property map stored by t_prepare, so the
 * map must be set first, and clones inherit it. Equality combines the inherited rules with the
 * type modifier, the rendered type name and the generic text.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.bcia;
import v.tzj;

public class CPlusPlusParameter extends CodeParameter implements ICPlusPlusTemplateConstant {
    public CPlusPlusParameter(TemplateModelFactory factory, bcia bcia) {
        super(factory, bcia);
    }
    /**
     * Lends another this parameter's property map, type and bind info, so the inherited comparison
     * sees matching types. The real types are compared afterwards through the rendered type name
     * and generic text, once the originals are back. The finally block restores another's type and
     * bind info even if super throws, but the lent property map stays on another. object must be a
     * CPlusPlusParameter or the cast throws.
     */
    protected boolean equalsObjectInternal(ITemplateObject object) {
        CPlusPlusParameter another = (CPlusPlusParameter)object;
        boolean result = true;

        java.util.Map property = t_getProperty();
        ITemplateClass_TemplateDataType type = null;
        TemplateTemplateTypeBindInfo info = null;
        if (property != null) {
            type = another.getType(); info = another.getTemplateTypeBindInfo();
            another.t_prepare(property); another.setType(getType()); another.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
        }
        try {
            if (result) result = super.equalsObjectInternal(object);
            if (result) result = result && tzj.a(getTypeModifier(), another.getTypeModifier());
        } finally {
            if (property != null) {
                another.setType(type); another.setTemplateTypeBindInfo(info);
            }
        }

        if (result) result = tzj.a(t_getTypeName(), another.t_getTypeName());
        if (result) result = tzj.a(t_getGeneric(), another.t_getGeneric());
        return result;
    }
    /**
     * Uses the same lend-and-restore steps as equalsObjectInternal, built on the inherited
     * name-only comparison.
     */
    protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
        CPlusPlusParameter another = (CPlusPlusParameter)object;
        boolean result = true;

        java.util.Map property = t_getProperty();
        ITemplateClass_TemplateDataType type = null;
        TemplateTemplateTypeBindInfo info = null;
        if (property != null) {
            type = another.getType(); info = another.getTemplateTypeBindInfo();
            another.t_prepare(property); another.setType(getType()); another.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
        }
        try {
            if (result) result = super.equalsObjectNameOnlyInternal(object);
            if (result) result = result && tzj.a(getTypeModifier(), another.getTypeModifier());
        } finally {
            if (property != null) {
                another.setType(type); another.setTemplateTypeBindInfo(info);
            }
        }

        if (result) result = tzj.a(t_getTypeName(), another.t_getTypeName());
        if (result) result = tzj.a(t_getGeneric(), another.t_getGeneric());
        return result;
    }
    protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
        CPlusPlusParameter target = (CPlusPlusParameter)super.prepareCloneObject(recurse, map);

        // The clone gets the same map reference, so its t_ accessors work without a t_prepare call
        // of its own.
        target.t_prepare(_property);

        return target;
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
    protected void setTemplateTypeBindInfo(TemplateTemplateTypeBindInfo info) {
        super.setTemplateTypeBindInfo(info);
    }
    public void setValuesByLanguagesOrder() {
        super.setValuesByLanguagesOrder();

        // Merges the two flags so both end equal: const false with final true makes both true, and
        // both false leaves both false.
        setConst(isConst() || isFinal());
        setFinal(isConst());
    }
    public String t_getAttributeName() {
        // A missing force-first flag parses as false, because a Boolean built from null text is
        // false.
        String temp = CPlusPlusUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("attribute-prefix"), (new Boolean((String)t_getProperty().get("force-first-attribute-character-to-lower-case"))).booleanValue());
        return temp;
    }
    public String t_getConst() {
        String temp = "";
        if (isConst()) {
            temp += "const ";
        }
        return temp;
    }
    public String t_getDeclarativeAttribute() {
        String temp = getDeclarativeAttribute();
        // A flagged attribute gives empty text. Otherwise X becomes "[X] ", with a trailing space
        // ready for the next token.
        if (tzj.a((Object)temp)) temp = "";
        else temp = "[" + temp + "] ";
        return temp;
    }
    /**
     * The result starts with " = " or is a C++ comment, so a template can place it straight after
     * the parameter name. The attribute and operation branches expect this parameter's parent to
     * be a CPlusPlusOperation inside a CPlusPlusClass.
     */
    public String t_getDefaultValue() {
        String result = null;

        ITemplateObject defaultValue = getDefaultValue();
        if (tzj.a(defaultValue)) result = "";
        else if (defaultValue instanceof TemplateText) {
            TemplateText text = (TemplateText)defaultValue;
            String name = text.getName();
            if (tzj.a((Object)name)) result = "";
            else result = " = " + name;
        } else if (defaultValue instanceof CPlusPlusAttribute) {
            CPlusPlusAttribute attribute = (CPlusPlusAttribute)defaultValue;
            java.util.Map property = t_getProperty();
            attribute.t_prepare(property);
            if (CPlusPlusUtilities.isAccessible(this, attribute)) {
                CPlusPlusOperation operation = (CPlusPlusOperation)getParent();
                CPlusPlusClass closure = (CPlusPlusClass)operation.getParent();
                CPlusPlusClass attributeClass = (CPlusPlusClass)attribute.getParent();
                // A member of the enclosing class is written bare. One from another class is
                // qualified as that class's full name, a '.', and the member name.
                if (closure.equals(attributeClass)) {
                    result = " = " + attribute.t_getAttributeName();
                } else {
                    attributeClass.t_prepare(property);
                    String prefix = attributeClass.t_getFullName();
                    result = " = " + prefix + "." + attribute.t_getAttributeName();
                }
            } else {
                result = "/* = " + attribute.t_getAttributeName() + " */";
            }
        } else if (defaultValue instanceof CPlusPlusOperation) {
            CPlusPlusOperation operation = (CPlusPlusOperation)defaultValue;
            java.util.Map property = t_getProperty();
            operation.t_prepare(property);
            if (CPlusPlusUtilities.isAccessible(this, operation)) {
                CPlusPlusOperation operation_closure = (CPlusPlusOperation)getParent();
                CPlusPlusClass closure = (CPlusPlusClass)operation_closure.getParent();
                CPlusPlusClass operationClass = (CPlusPlusClass)operation.getParent();
                if (closure.equals(operationClass)) {
                    // Operations follow the attribute rules with () appended, for example " =
                    // create()".
                    result = " = " + operation.t_getOperationName() + "()";
                } else {
                    operationClass.t_prepare(property);
                    String prefix = operationClass.t_getFullName();
                    result = " = " + prefix + "." + operation.t_getOperationName() + "()";
                }
            } else {
                result = "/* = " + operation.t_getOperationName() + "() */";
            }
        } else {
            // Any other object adds only its model name.
            result = " = " + defaultValue.getName();
        }

        return result;
    }
    public String t_getGeneric() {
        // Generic text appears only when c-plus-plus-template reads true. A missing key gives
        // empty text.
        if (! new Boolean((String)t_getProperty().get("c-plus-plus-template")).booleanValue()) {
            return "";
        }
        CPlusPlusTemplateTypeBindInfo info = (CPlusPlusTemplateTypeBindInfo)getTemplateTypeBindInfo();
        // Returns the bound type name followed by the details. t_getTypeName then gives empty
        // text, so the type is not written twice.
        if (info != null) return info.t_getBindedTypeName() + info.t_getDetails();
        return "";
    }
    public String t_getLowerName() {
        String temp = CPlusPlusUtilities.firstLower(t_getSimpleName());
        return temp;
    }
    public String t_getParameterName() {
        // The variadic "..." skips the prefix so it stays valid syntax.
        if ("...".equals(t_getSimpleName())) return "...";
        String temp = CPlusPlusUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("parameter-prefix"), (new Boolean((String)t_getProperty().get("force-first-parameter-character-to-lower-case"))).booleanValue());
        return temp;
    }
    public java.util.Map t_getProperty() {
        return _property;
    }
    public String t_getSimpleName() {
        String result = getName();
        // The attribute prefix is stripped here, not the parameter prefix, and the name,
        // attribute-name and case helpers all start from this result.
        result = CPlusPlusUtilities.removePrefix(result, (String)t_getProperty().get("attribute-prefix"));
        return result;
    }
    public String t_getTypeModifier() {
        String temp = getTypeModifier();
        // Always ends in a space: an empty or flagged modifier gives a single space, and & gives
        // "& ".
        if ("".equals(temp) || tzj.a((Object)temp)) temp = " ";
        else temp = temp + " ";
        return temp;
    }
    public String t_getTypeName() {
        // The variadic "..." has no type.
        if ("...".equals(t_getSimpleName())) return "";
        String generic = t_getGeneric();
        if (! tzj.a((Object)generic)) return "";

        String temp = "";
        ITemplateClass_TemplateDataType type = getType();
        if (type != null) {
            // Model classes render with t_getFullName, other types with their plain name. If that
            // is flagged, default-parameter-type is used, and if that is flagged too, empty text.
            if (type instanceof CPlusPlusClass) {
                CPlusPlusClass cPlusPlusClass = (CPlusPlusClass)type;
                temp = cPlusPlusClass.t_getFullName();
            } else {
                temp = type.getName();
            }
        }
        if (tzj.a((Object)temp)) {
            temp = (String)t_getProperty().get("default-parameter-type");
            if (tzj.a((Object)temp)) temp = "";
        }
        return temp;
    }
    /**
     * Keeps the trimmed modifier from its first '[' on, for output after the name: *[10] gives
     * [10]. It gives empty text when there is no '[' or when the '[' is the last character, as in
     * *[.
     */
    public String t_getTypePostModifier() {
        String temp = t_getTypeModifier().trim();
        String result = "";
        int i = temp.indexOf("[");
        if (i == temp.length() - 1) {
            result = "";
        } else if (i >= 0) {
            result = temp.substring(i);
        } else {
            result = "";
        }
        return result;
    }
    /**
     * Keeps what comes before the first '[' plus a space, for output before the name: *[10] gives
     * "* ", & gives "& ", [10] gives a lone space, and an empty modifier gives " ". The variadic
     * "..." gives empty text.
     */
    public String t_getTypePreModifier() {
        if ("...".equals(t_getSimpleName())) return "";
        String temp = t_getTypeModifier().trim();
        String result = "";
        int i = temp.indexOf("[");
        if (i == 0) {
            result = " ";
        } else if (i > 0) {
            result = temp.substring(0, i) + " ";
        } else {
            result = temp + " ";
        }
        return result;
    }
    public String t_getUpperName() {
        String temp = CPlusPlusUtilities.firstUpper(t_getSimpleName());
        return temp;
    }
    public void t_prepare(java.util.Map property) {
        _property = property;
    }
    private java.util.Map _property;
}
