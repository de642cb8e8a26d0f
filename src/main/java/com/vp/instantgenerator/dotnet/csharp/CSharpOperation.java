/*
 * C# specialisation of the .NET operation: static maps to the "classifier" scope, and a final
 * override is sealed. The method name and return type are shaped for destructors, operators and
 * constructors, and the operator type code is exposed as implicit or explicit.
 */
package com.vp.instantgenerator.dotnet.csharp;

import com.vp.instantgenerator.dotnet.DotNetGeneratorUtil;
import com.vp.instantgenerator.dotnet.DotNetOperation;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class CSharpOperation extends DotNetOperation {
    public CSharpOperation(TemplateModelFactory factory, bcia modelElement) {
        super(factory, modelElement);
    }

    public boolean isVirtual() {
        return super.isVirtual();
    }

    public boolean isOverride() {
        return super.isOverride();
    }

    public boolean isSealed() {
        // A final override is sealed, while final alone does not make an operation sealed.
        return super.isSealed() || (isFinal() && isOverride());
    }

    public boolean isNew() {
        return super.isNew();
    }

    public boolean isDelegate() {
        return super.isDelegate();
    }

    public void setDelegate(boolean delegate) {
        super.setDelegate(delegate);
    }

    public boolean isUnsafe() {
        return super.isUnsafe();
    }

    public boolean isExtern() {
        return super.isExtern();
    }

    public boolean isStatic() {
        return "classifier".equals(getScope());
    }

    public void setStatic(boolean b) {
        // Unlike CSharpAttribute.setStatic, false resets the scope to "instance".
        setScope(b ? "classifier" : "instance");
    }

    protected String createMethodName() {
        if (isDestructor()) {
            // Destructors are named "~" plus the base name, e.g. "~Buffer".
            return "~" + super.createMethodName();
        }
        else if (isOperator()) {
            // Operators use the raw model name, e.g. "operator +".
            return "operator " + getName();
        }
        return super.createMethodName();
    }

    protected String createMethodReturnType() {
        if (isOperator()) {
            // 0: normal operator, 1: implicit, 2: explicit
            if (getOperatorType() == 0) {
                ITemplateClass_TemplateDataType returnType = getReturnType();
                // A normal operator with no declared return type returns its owning type.
                if (returnType == null) {
                    returnType = getOwner();
                }
                return DotNetGeneratorUtil.getTypeDisplay(getOwner(), returnType);
            }
            // Implicit and explicit conversion operators (codes 1 and 2) get null instead of a
            // return type string.
            return null;
        }
        else if (isConstructor() && !isDelegate()) {
            // Constructors get an empty return type. The delegate operation, named like its class,
            // keeps the base return type, because a delegate declaration needs one.
            return "";
        }
        return super.createMethodReturnType();
    }

    public boolean isImplicit() {
        return super.getOperatorType() == 1;
    }

    public boolean isExplicit() {
        return super.getOperatorType() == 2;
    }

}
