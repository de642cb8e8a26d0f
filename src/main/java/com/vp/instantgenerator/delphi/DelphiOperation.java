package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * A Delphi method. The t_ getters give its declaration (interface mode) or its implementation
 * heading (implementation mode, where the name is qualified by the class); t_prepare sets the mode.
 */
public class DelphiOperation extends CodeOperation implements IDelphiTemplateConstant {

    /**
     * Null until t_prepare(String, Map) runs; then t_getName gives the unqualified name.
     */
    private String _classMode;

    public DelphiOperation(TemplateModelFactory factory, bcia model) {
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

    protected boolean addParameter(TemplateParameter parameter) {
        return super.addParameter(parameter);
    }

    public void t_prepare(String classMode, Map property) {
        _classMode = classMode;
        t_prepare(property);
    }

    public String t_getClassMode() {
        return _classMode;
    }

    /** The name, qualified by its class's in implementation mode, e.g. "Order.getTotal". */
    public String t_getName() {
        // Uses the full class name, so a method of a nested class is written e.g.
        // "Order.Line.getTotal".
        if (DelphiAttribute.CLASS_MODE_IMPLEMENTATION.equals(_classMode) && getParent() instanceof DelphiClass) {
            return ((DelphiClass) getParent()).t_getFullName() + "." + getName();
        }
        return getName();
    }

    /** The return type's name, "" for none or void. */
    public String t_getReturnTypeName() {
        ITemplateClass_TemplateDataType type = getReturnType();
        // A DelphiClass return type is written by its plain name, unlike the C++ generator, which
        // qualifies it.
        String name = (type instanceof DelphiClass) ? ((DelphiClass) type).t_getName() : (type == null) ? "" : type.getName();
        // Mapping "void" to "" is what makes such a method a procedure in t_getKind and gives it
        // no ": void".
        return DelphiUtilities.isVoidType(name) ? "" : tzj.a(name);
    }

    /** "constructor", "destructor", "function" with a return type, else "procedure". */
    public String t_getKind() {
        // Constructor and destructor are chosen by method kind alone, whatever the return type.
        switch (getMethodKind()) {
        case 1:
            return "constructor";
        case 2:
            return "destructor";
        default:
            return tzj.a((Object) t_getReturnTypeName()) ? "procedure" : "function";
        }
    }

    /** The parameter list with its parentheses, e.g. "(const AName: String; var ACount: Integer)"; "" for none. */
    public String t_getParameters() {
        StringBuffer parameters = new StringBuffer();
        for (Iterator i = parameterIterator(); i.hasNext();) {
            DelphiParameter parameter = (DelphiParameter) i.next();
            parameter.t_prepare(t_getProperty());
            // "(" opens the list before the first parameter and "; " separates the rest, as Delphi
            // separates parameter declarations.
            parameters.append(parameters.length() == 0 ? "(" : "; ").append(parameter.t_getPrefix()).append(parameter.t_getParameterName())
                    .append(parameter.t_getTypeNamePrefix()).append(parameter.t_getTypeName()).append(parameter.t_getDefaultValue());
        }
        // A method without parameters gets no "()".
        return parameters.length() == 0 ? "" : parameters.append(")").toString();
    }

    /** The return type with its colon, e.g. ": Integer"; "" for a procedure. */
    public String t_getReturnType() {
        return tzj.a((Object) t_getReturnTypeName()) ? "" : ": " + t_getReturnTypeName();
    }

    /** The directives of the declaration: "virtual; abstract;" for an abstract method. */
    public String t_getDirectives() {
        // Starts with a space so that it follows the declaration's closing semicolon.
        return isAbstract() ? " virtual; abstract;" : "";
    }

    /** The visibility as Delphi writes it followed by a space, e.g. "public "; "" for none. */
    public String t_getVisibility() {
        // Lower-cased so that the model's visibility is written as a Delphi keyword.
        return tzj.a((Object) getVisibility()) ? "" : getVisibility().toLowerCase() + " ";
    }

    public String t_getScope() {
        // "class " makes a class-scope method a Delphi class method.
        return "classifier".equals(getScope()) ? "class " : "";
    }

    /** The body written in the model, or "". */
    public String t_getCode() {
        return (getImplModel() == null || getImplModel().getCode() == null) ? "" : getImplModel().getCode();
    }
}
