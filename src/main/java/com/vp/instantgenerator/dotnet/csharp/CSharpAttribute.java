/*
 * Adapts the .NET attribute model to C# output: a final attribute counts as const, static follows
 * the "classifier" scope only for non-const fields, and override is never reported.
 * createVariableName keeps the field name apart from a same-named property.
 * createVariableInitialValue turns the modelled initial value into source text: literal text, an
 * "Owner.Method()" call or an "Owner.field" reference.
 */
package com.vp.instantgenerator.dotnet.csharp;

import com.vp.instantgenerator.dotnet.DotNetAttribute;
import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;
import com.vp.instantgenerator.dotnet.DotNetGeneratorUtil;
import com.vp.instantgenerator.dotnet.DotNetModelConvertor;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateText;

import v.bcia;

public class CSharpAttribute extends DotNetAttribute {

    public CSharpAttribute(TemplateModelFactory factory, bcia modelElement) {
        super(factory, modelElement);
    }

    /**
     * A final attribute is emitted as const, which in turn makes isStatic return false, because C#
     * const members are already implicitly static.
     */
    public boolean isConst() {
        return super.isConst() || isFinal();
    }

    public boolean isReadonly() {
        return super.isReadonly();
    }

    public boolean isNew() {
        return super.isNew();
    }

    public boolean isVolatile() {
        return super.isVolatile();
    }

    /**
     * Static only for a non-const field with classifier scope. For example, scope "classifier"
     * together with isFinal true gives false.
     */
    public boolean isStatic() {
        return !isConst() && "classifier".equals(getScope());
    }

    public boolean isVirtual() {
        return super.isVirtual();
    }

    /**
     * Attributes never report override, whatever the model holds.
     */
    public boolean isOverride() {
        return false;
    }

    public boolean isUnsafe() {
        return super.isUnsafe();
    }

    public boolean isExtern() {
        return super.isExtern();
    }

    public boolean isIndexer() {
        return super.isIndexer();
    }

    /**
     * A "static" code detail makes the scope classifier; without one the modelled scope stays.
     */
    public void setStatic(boolean aStatic) {
        if (aStatic) setScope("classifier");
    }

    /**
     * A field named as its property (a public one under the MS naming option) gets a leading
     * underscore, so that the two stay apart.
     */
    protected String createVariableName() {
        String name = super.createVariableName();
        // For example, variable "Name" with property name "Name" gives "_Name". With no property,
        // the name is returned unchanged.
        return getProperty() != null && name.equals(getProperty().getPropertyName()) ? "_" + name : name;
    }

    protected String createVariableInitialValue() {
        // A TemplateText is copied verbatim, and operations and attributes become qualified
        // references. A null value or any other kind yields the empty string, meaning no
        // initializer text.
        ITemplateObject initialValueObject = getInitialValue();
        if (initialValueObject instanceof TemplateText) {
            return ((TemplateText)initialValueObject).getName();
        }
        if (initialValueObject instanceof CSharpOperation) {
            CSharpOperation operation = (CSharpOperation)initialValueObject;
            DotNetGeneratorOption option = (DotNetGeneratorOption)((DotNetCodeModelFactory)getFactory()).getOption();
            DotNetModelConvertor convertor = (DotNetModelConvertor)getModelConverter();
            // The operation's owner is resolved relative to this attribute's owner with an empty
            // prefix and multiplicity "1". A result such as "Config" then becomes "Config.Load()".
            StringBuffer sb = new StringBuffer(DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(this.getOwner(), operation.getOwner(), "", "1", convertor, option));
            sb.append(".").append(operation.getMethodName()).append("()");
            return sb.toString();
        }
        if (initialValueObject instanceof CSharpAttribute) {
            CSharpAttribute attribute = (CSharpAttribute)initialValueObject;
            DotNetGeneratorOption option = (DotNetGeneratorOption)((DotNetCodeModelFactory)getFactory()).getOption();
            DotNetModelConvertor convertor = (DotNetModelConvertor)getModelConverter();
            StringBuffer sb = new StringBuffer(DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(this.getOwner(), attribute.getOwner(), "", "1", convertor, option));
            // Same resolution as above, but a field is referenced without parentheses, e.g.
            // "Config.DefaultSize".
            sb.append(".").append(attribute.getVariableName());
            return sb.toString();
        }
        return "";
    }

}
