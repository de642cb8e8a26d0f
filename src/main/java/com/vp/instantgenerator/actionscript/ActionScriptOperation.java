/*
 * Adapts a code-model operation for ActionScript templates by turning its model values into
 * ready-to-concatenate text: modifiers with a trailing space, documentation, metadata and body
 * code ending in a line separator, and a return type name with its colon prefix and a placeholder
 * return statement. t_prepare stores the property map that the return-type lookup reads and passes
 * it to every parameter, so it has to run before t_getReturnTypeName and the methods built on it.
 * Each indented variant calls its plain counterpart and then re-indents every line.
 */
package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeImplModel;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Map;

import v.ModelElement;
import v.Util;

public class ActionScriptOperation extends CodeOperation implements IActionScriptTemplateConstant {

    public ActionScriptOperation(TemplateModelFactory factory, ModelElement modelElement) {
        super(factory, modelElement);
    }

    /**
     * Falls back to an empty string when there is no implementation model or its code is empty.
     */
    public String t_getCode() {
        String code = "";
        CodeImplModel impl = this.getImplModel();
        if (impl != null) {
            code = impl.getCode();
            if (Util.isEmpty(code))
                code = "";
        }

        return code;
    }

    /**
     * Splits the code into lines and rebuilds it with tab in front of each line, joined by line
     * separators and ending with one; at i == 0 the variable is restarted from "", so the original
     * text is replaced. Example: code "a\nb" with tab "  " gives "  a", separator, "  b",
     * separator.
     */
    public String t_getCode(String tab) {
        String code = t_getCode();
        if (Util.isEmpty(code))
            return "";

        String[] code_tokens = Util.splitLines(code);
        for (int i = 0; i < code_tokens.length; i++) {
            code = (i == 0 ? "" : code + Util.lineSeparator()) + tab + code_tokens[i];
        }
        return code + Util.lineSeparator();
    }

    public boolean t_hasCode() {
        return !Util.isEmpty(t_getCode());
    }

    /**
     * The trailing separator lets a template put the documentation directly above the declaration.
     */
    public String t_getDocumentation() {
        String documentation = this.getDocumentation();
        if (Util.isEmpty(documentation))
            return "";

        return documentation + Util.lineSeparator();
    }

    /**
     * Same re-indenting as t_getCode(String), applied to the documentation text.
     */
    public String t_getDocumentation(String tab) {
        String documentation = t_getDocumentation();
        if (Util.isEmpty(documentation))
            return "";

        String[] documentation_tokens = Util.splitLines(documentation);
        for (int i = 0; i < documentation_tokens.length; i++) {
            documentation = (i == 0 ? "" : documentation + Util.lineSeparator()) + tab + documentation_tokens[i];
        }
        return documentation + Util.lineSeparator();
    }

    /**
     * Each modifier getter yields the keyword plus a space, or an empty string, so templates can
     * join modifiers without extra spacing logic.
     */
    public String t_getFinal() {
        String finalization = "";
        if (isFinal()) {
            finalization = "final ";
        }

        return finalization;
    }

    public String t_getMetadataTag() {
        String metadataTag = this.getMetadataTag();
        if (Util.isEmpty(metadataTag))
            return "";

        return metadataTag + Util.lineSeparator();
    }

    /**
     * Same re-indenting as t_getCode(String), applied to the metadata tag text.
     */
    public String t_getMetadataTag(String tab) {
        String metadataTag = t_getMetadataTag();
        if (Util.isEmpty(metadataTag))
            return "";

        String[] metadataTag_tokens = Util.splitLines(metadataTag);
        for (int i = 0; i < metadataTag_tokens.length; i++) {
            metadataTag = (i == 0 ? "" : metadataTag + Util.lineSeparator()) + tab + metadataTag_tokens[i];
        }
        return metadataTag + Util.lineSeparator();
    }

    public String t_getNative() {
        String modifier = "";
        if (isNative()) {
            modifier = "native ";
        }

        return modifier;
    }

    public String t_getOverride() {
        String override = "";
        if (isOverride()) {
            override = "override ";
        }

        return override;
    }

    /**
     * Property map stored by t_prepare; it is null until then.
     */
    private Map _property;

    public Map t_getProperty() {
        return _property;
    }

    /**
     * Builds a placeholder return statement on a new line indented by tab: Boolean gives false,
     * Number gives 0, any other non-empty type gives null. String, void and an empty type name
     * give no statement. Example: "Number" with tab "\t" yields a separator followed by "\treturn
     * 0;".
     */
    public String t_getReturn(String tab) {
        String returnTypeName = t_getReturnTypeName();
        if (Util.isEmpty(returnTypeName)) {
            return "";
        }
        String monkeyCodeForReturn = "null";
        if (returnTypeName.equals("Boolean")) {
            monkeyCodeForReturn = "false";
        } else if (returnTypeName.equals("String")) {
            return "";

        } else if (returnTypeName.equals("Number")) {
            monkeyCodeForReturn = "0";
        } else if (returnTypeName.equals("void")) {
            return "";
        }
        return Util.lineSeparator() + tab + "return " + monkeyCodeForReturn + ";";
    }

    /**
     * A "[]" return type modifier short-circuits to "Array" before the return type is examined. An
     * ActionScriptClass return type is prepared with this operation's property map before its name
     * is read.
     */
    public String t_getReturnTypeName() {
        if ("[]".equals(getReturnTypeModifier()))
            return "Array";

        String returnTypeName = "";
        ITemplateClass_TemplateDataType type = this.getReturnType();
        if (type != null) {
            if (type instanceof ActionScriptClass) {
                ActionScriptClass monkeyClass = (ActionScriptClass) type;
                monkeyClass.t_prepare(this.t_getProperty());
                returnTypeName = monkeyClass.t_getName();
            } else {
                returnTypeName = type.getName();
            }
        }

        // With no type name, a non-constructor takes "default-operation-return-type" from the
        // property map, which must already be set by t_prepare; constructors stay untyped.
        if (Util.isEmpty(returnTypeName)) {
            if (!isConstructor()) {
                returnTypeName = (String) t_getProperty().get("default-operation-return-type");
                if (Util.isEmpty(returnTypeName)) {
                    returnTypeName = "";
                }
            } else {
                returnTypeName = "";
            }
        }

        return returnTypeName;
    }

    /**
     * The colon appears only when a return type name exists, so constructors produce no ":".
     */
    public String t_getReturnTypeNamePrefix() {
        String returnTypeNamePrefix = ":";

        if (Util.isEmpty(t_getReturnTypeName())) {
            return "";
        }

        return returnTypeNamePrefix;
    }

    public String t_getScope() {
        String scope = "";
        int methodKind = this.getMethodKind();
        // method kinds 1 and 2 never get a scope modifier
        if (1 == methodKind) {
            return "";
        }
        if (2 == methodKind) {
            return "";
        }
        // An operation named like its parent is treated as a constructor here and gets no static
        // modifier.
        ITemplateObject parent = this.getParent();
        if (parent != null && Util.equal(this.getName(), parent.getName())) {
            return "";
        }
        if ("classifier".equals(this.getScope())) {
            scope = "static ";
        }

        return scope;
    }

    public String t_getVisibility() {
        String visibility = this.getVisibility();
        if (Util.isEmpty(visibility)) {
            return "";
        }

        return visibility + " ";
    }

    protected boolean addParameter(TemplateParameter param) {
        return super.addParameter(param);
    }

    /**
     * After the base copy, the clone is always made non-abstract.
     */
    protected void cloneObjectInternal(ITemplateObject object, boolean recursive, Map context) {
        super.cloneObjectInternal(object, recursive, context);
        Object clone = (Object) object;
        ((ActionScriptOperation) clone).setAbstract(false);
    }

    /**
     * Equality also requires matching return type modifiers, so an array-returning operation
     * differs from the same operation without "[]". The argument must be a CodeOperation, or the
     * cast throws.
     */
    protected boolean equalsObjectInternal(ITemplateObject object) {
        CodeOperation compareObject = (CodeOperation) object;
        return super.equalsObjectInternal(object) && Util.equal(getReturnTypeModifier(), compareObject.getReturnTypeModifier());
    }

    protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
        CodeOperation operation = (CodeOperation) object;
        return super.equalsObjectNameOnlyInternal(object) && Util.equal(getReturnTypeModifier(), operation.getReturnTypeModifier());
    }

    /**
     * Method kind 1, or a name equal to the parent's name when the parent is not an interface,
     * counts as a constructor.
     */
    public boolean isConstructor() {
        boolean isConstructor = 1 == this.getMethodKind();
        if (!isConstructor) {
            ITemplateObject parent = this.getParent();
            if (parent != null && !t_isParentInterface()) {
                isConstructor = Util.equal(parent.getName(), this.getName());
            }
        }

        return isConstructor;
    }

    protected void setName(String name) {
        super.setName(name);
    }

    protected void setReturnType(ITemplateClass_TemplateDataType returnType) {
        super.setReturnType(returnType);
    }

    protected void setReturnTypeModifier(String returnTypeModifier) {
        super.setReturnTypeModifier(returnTypeModifier);
    }

    /**
     * Afterwards both flags are equal: const becomes true if either was set, then final copies it.
     * Example: const false, final true gives const true, final true.
     */
    public void setValuesByLanguagesOrder() {
        super.setValuesByLanguagesOrder();
        setConst(isConst() || isFinal());
        setFinal(isConst());
    }

    protected void setVisibility(String visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Any parent that is not an ActionScriptClass, including null, counts as not an interface.
     */
    public boolean t_isParentInterface() {
        boolean isParentInterface = false;
        ITemplateObject parent = this.getParent();
        if (parent instanceof ActionScriptClass) {
            isParentInterface = ((ActionScriptClass) parent).isInterface();
        }

        return isParentInterface;
    }

    /**
     * Every entry of parameterArray must be an ActionScriptParameter, or the cast throws.
     */
    public void t_prepare(Map property) {
        _property = property;

        Object[] params = parameterArray();
        if (params != null) {
            for (Object obj : params) {
                ((ActionScriptParameter) obj).t_prepare(property);
            }
        }
    }

}
