package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * A C++ member function. The t_ getters give the template its declaration parts; t_prepare must
 * run first.
 */
public class CPlusPlusOperation extends CodeOperation implements ICPlusPlusTemplateConstant {

    /**
     * The model is passed through unchanged; CodeOperation reads name, return type, parameters and
     * method kind from it.
     */
    public CPlusPlusOperation(TemplateModelFactory factory, bcia model) {
        super(factory, model);
    }

    // The setters are re-declared so that the attributes and associations of this package can
    // build accessors.
    protected void setName(String name) {
        super.setName(name);
    }

    protected void setVisibility(String visibility) {
        super.setVisibility(visibility);
    }

    protected void setReturnType(ITemplateClass_TemplateDataType returnType) {
        super.setReturnType(returnType);
    }

    protected void setReturnTypeModifier(String returnTypeModifier) {
        super.setReturnTypeModifier(returnTypeModifier);
    }

    protected void setTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo) {
        super.setTemplateTypeBindInfo(templateTypeBindInfo);
    }

    protected void setAbstract(boolean value) {
        super.setAbstract(value);
    }

    protected boolean addParameter(TemplateParameter parameter) {
        return super.addParameter(parameter);
    }

    public String t_getOperationName() {
        return getName();
    }

    /** "" for a constructor or destructor, else the return type's name or the default return type. */
    public String t_getReturnTypeName() {
        // Kinds 1 and 2 are what DelphiOperation writes as constructor and destructor; C++ gives
        // neither a return type.
        if (getMethodKind() == 1 || getMethodKind() == 2) {
            return "";
        }
        ITemplateClass_TemplateDataType type = getReturnType();
        // A generated class is named qualified by its enclosing classes, so a nested return type
        // is written in full.
        String typeName = (type instanceof CPlusPlusClass) ? ((CPlusPlusClass) type).t_getFullName() : (type == null) ? "" : type.getName();
        // Falls back to the "default-operation-return-type" property, then to "void";
        // t_getProperty must already be set by t_prepare.
        if (tzj.a((Object) typeName)) {
            typeName = (String) t_getProperty().get("default-operation-return-type");
        }
        return tzj.a((Object) typeName) ? "void" : typeName;
    }

    /** The return type's modifier followed by a space, e.g. "* ". */
    public String t_getReturnTypeModifier() {
        String modifier = getReturnTypeModifier();
        // Both branches end in a space, which keeps the return type and the operation name apart
        // in the declaration.
        return tzj.a((Object) modifier) ? " " : modifier + " ";
    }

    public String t_getVisibility() {
        // Written as a C++ access label, e.g. "protected: ";
        // CPlusPlusUtilities.getSimpleVisibility takes the colon off again.
        return tzj.a((Object) getVisibility()) ? "public: " : getVisibility() + ": ";
    }

    public String t_getScope() {
        return "classifier".equals(getScope()) ? "static " : "";
    }

    /** "virtual " for an abstract operation, and for every operation of an interface. */
    public String t_getVirtual() {
        // A static member function cannot be virtual in C++, so class scope overrides both
        // abstract and interface.
        return (isAbstract() || t_isParentInterface()) && !"classifier".equals(getScope()) ? "virtual " : "";
    }

    /** " = 0" for a pure virtual declaration. */
    public String t_getPure() {
        // Follows t_getVirtual, so every virtual written here is pure; changing when "virtual " is
        // given changes this too.
        return tzj.a((Object) t_getVirtual()) ? "" : " = 0";
    }

    public boolean t_isParentInterface() {
        return getParent() instanceof CPlusPlusClass && ((CPlusPlusClass) getParent()).isInterface();
    }

    /** The parameter list as declared, e.g. "int a, const char* b". */
    public String t_getParameters() {
        StringBuffer parameters = new StringBuffer();
        for (Iterator i = parameterIterator(); i.hasNext();) {
            CPlusPlusParameter parameter = (CPlusPlusParameter) i.next();
            // Each parameter is prepared with this operation's property before its getters are
            // read.
            parameter.t_prepare(t_getProperty());
            if (parameters.length() > 0) {
                parameters.append(", ");
            }
            // The parts are joined with no separator of their own, and trim drops the spaces they
            // leave at either end.
            parameters.append((parameter.t_getConst() + parameter.t_getTypeName() + parameter.t_getGeneric() + parameter.t_getTypePreModifier() + parameter.t_getParameterName() + parameter.t_getTypePostModifier()).trim());
        }
        return parameters.toString();
    }

    /** The body written in the model, or "". */
    public String t_getCode() {
        // A missing implementation model and a model without code both give "".
        return (getImplModel() == null || getImplModel().getCode() == null) ? "" : getImplModel().getCode();
    }
}
