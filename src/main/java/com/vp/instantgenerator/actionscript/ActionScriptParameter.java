package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.ModelElement;
import v.Util;

/**
 * A parameter of an ActionScript function. Its t_ methods read the property map set by t_prepare.
 */
public class ActionScriptParameter extends CodeParameter implements IActionScriptTemplateConstant {
    private Map _property;

    public ActionScriptParameter(TemplateModelFactory factory, ModelElement modelElement) {
        super(factory, modelElement);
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

    public void t_prepare(Map property) {
        _property = property;
    }

    public Map t_getProperty() {
        return _property;
    }

    /** The name with the parameter prefix, e.g. "name". */
    public String t_getParameterName() {
        // Must follow t_prepare; before it _property is null. With attribute prefix "m_" and
        // parameter prefix "p_", "m_name" gives "p_name".
        String simpleName = ActionScriptUtilities.removePrefix(getName(), (String) _property.get("attribute-prefix"));
        return ActionScriptUtilities.addPrefix(simpleName, (String) _property.get("parameter-prefix"));
    }

    /** The type as written after the colon: "Array" for an array, else the type's name or the default. */
    public String t_getTypeName() {
        ITemplateClass_TemplateDataType type = getType();
        // An array always declares "Array", whatever its element type.
        String typeName = "[]".equals(getTypeModifier()) ? "Array" : ActionScriptClass.t_getTypeName(type, _property);
        // Falls back to the default-parameter-type property. When that is empty too, the
        // declaration has no type.
        if (Util.isEmpty(typeName) || ActionScriptUtilities.isVoidType(typeName)) {
            typeName = Util.toText((String) _property.get("default-parameter-type"));
        }
        return typeName;
    }

    /** "name:Type", or the name alone when there is no type. */
    public String t_getDeclaration() {
        String typeName = t_getTypeName();
        // "p_name:String", or "p_name" when the type is empty.
        return t_getParameterName() + (typeName.length() == 0 ? "" : ":" + typeName);
    }
}
