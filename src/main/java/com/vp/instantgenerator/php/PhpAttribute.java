/*
 * Wraps a code-model attribute for PHP templates. The t_ methods turn its name, modifiers,
 * documentation and initial value into text fragments, and p_getOperations builds the getter and
 * setter operations it needs. Most name methods read the prefix map stored by t_prepare, so
 * t_prepare must run first; otherwise t_getProperty() returns null and the .get call throws.
 * Generated operations point back to this attribute through OperationReferenceImpl, whose prepare
 * reruns t_prepare before the PhpAttribute_Set.vm or PhpAttribute_Get.vm template reads names.
 */
package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

public class PhpAttribute extends CodeAttribute implements IPhpTemplateConstant
{
    /**
     * Map holding keys such as "attribute-prefix", "parameter-prefix" and "local-variable-prefix".
     * It is null until t_prepare stores one, and each later t_prepare call replaces it.
     */
    private Map _property;
    
    public PhpAttribute(TemplateModelFactory factory, bcia metaAttribute)
    {
        super(factory, metaAttribute);
    }
    
    /**
     * Each setter override below only delegates to super. Redeclaring the protected setter in this
     * class makes it callable from other classes in this php package.
     */
    @Override
    protected void setDocumentation(String documentation) 
    {
        super.setDocumentation(documentation);
    }
    
    @Override
    protected void setInitialValue(ITemplateObject initialValue) 
    {
        super.setInitialValue(initialValue);
    }
    
    @Override
    protected void setName(String name) 
    {
        super.setName(name);
    }

    @Override
    protected void setType(ITemplateClass_TemplateDataType type) 
    {
        super.setType(type);
    }

    @Override
    protected void setTypeModifier(String typeModifier) 
    {
        super.setTypeModifier(typeModifier);
    }
    
    @Override
    public void setValuesByLanguagesOrder()
    {
        // Runs the inherited ordering first, so the two flag rules below see its results.
        super.setValuesByLanguagesOrder();
        
        setConst(isConst() || isFinal());
        setFinal(isConst());
    }
    
    @Override
    protected void setVisibility(String visibility) 
    {
        super.setVisibility(visibility);
    }
    
    public String t_getAttributeName()
    {
        // A final attribute with classifier scope keeps its raw model name. Every other attribute
        // is rebuilt from the simple name plus the configured attribute prefix.
        if (isFinal() && tzj.a("classifier", getScope()))
        {
            return getName();
        }
        
        return PhpUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("attribute-prefix"));
    }
    
    public String t_getAttributeNamePrefix()
    {
        // The final, const, scope and visibility fragments all key off isFinal. A final attribute
        // yields "const ", "", "" and "" for t_getFinal, t_getAttributeNamePrefix, t_getScope and
        // t_getVisibility. A non-final public classifier attribute yields "", "$", "static " and
        // "public ".
        return !isFinal() ? "$" : "";
    }

    public String t_getDocumentation()
    {
        String documentation = getDocumentation();
        // When the tzj.a check passes, the result is "". Otherwise the tzj.g() text is appended to
        // the documentation.
        return tzj.a((Object)documentation) ? 
               "" : documentation + tzj.g();
    }
    
    public String t_getDocumentation(String prefix)
    {
        String documentation = t_getDocumentation();
        if (tzj.a((Object)documentation))
        {
            return "";
        }
        
        // Reuses documentation as an accumulator. For pieces A and B it becomes prefix+A, then
        // prefix+A, the tzj.g() text, prefix+B. The trailing text from t_getDocumentation() is in
        // the string being split, not in the rebuilt one.
        String[] lines = tzj.d(documentation);
        for (int i = 0; i < lines.length; i++)
        {
            String p = (i == 0) ? "" : documentation + tzj.g();
            documentation = p + prefix + lines[i];
        }

        return documentation + tzj.g();
    }
    
    public String t_getFinal()
    {
        return !isFinal() ? "" : "const ";
    }
    
    public String t_getGetterPrefix()
    {
        // Returns "is" only for a "boolean" type name whose type modifier passes the tzj.a check.
        // A null type gives "" from t_getTypeName and therefore "get".
        if ("boolean".equals(t_getTypeName()))
        {
            if (tzj.a((Object)getTypeModifier()))
            {
                return "is";
            }
        }
        return "get";
    }
    
    public String t_getInitialValue()
    {
        // The single | evaluates both operands. The right operand is false for a null value
        // because instanceof fails first.
        if (tzj.a(getInitialValue()) | 
            (getInitialValue() instanceof TemplateText &&
            tzj.a((Object)getInitialValue().getName())))
        {
            // A final attribute is a const, so a missing value is written as " = NULL". A
            // non-final attribute gets no initializer at all.
            return isFinal() ? " = NULL" : "";
        }
        
        ITemplateObject initialValue = getInitialValue();
        if (tzj.a(initialValue))
        {
            return "";
        }

        if (initialValue instanceof TemplateText)
        {
            TemplateText text = (TemplateText)initialValue;
            if (tzj.a((Object)text.getName()))
            {
                return "";
            }
            else
            {
                // A TemplateText with name 5 produces " = 5".
                return " = " + text.getName();
            }
        }
        else if (initialValue instanceof PhpAttribute)
        {
            // The referenced attribute gets the same prefix map before its name is read, so both
            // names use the same prefixes.
            PhpAttribute attribute = (PhpAttribute)initialValue;
            // prepare attribute
            Map property = t_getProperty();
            attribute.t_prepare(property);

            boolean accessible = PhpUtilities.isAccessible(this, attribute);
            if (accessible)
            {
                // Both parents are cast to PhpClass, so an attribute without a PhpClass parent
                // throws ClassCastException here.
                PhpClass parent1 = (PhpClass)this.getParent();
                PhpClass parent2 = (PhpClass)attribute.getParent();
                
                if (parent1.equals(parent2))
                {
                    return " = " + attribute.t_getAttributeName();
                }
                else
                {
                    // Within the same class the bare attribute name is used. Otherwise the owning
                    // class's full name comes first, joined with ".", after that class is prepared
                    // with the same map.
                    parent2.t_prepare(property);
                    String parentStr = parent2.t_getFullName();
                    return " = " + parentStr + "." + attribute.t_getAttributeName();
                }
            }
            else
            {
                // An inaccessible reference is kept only as a comment, so the declaration gets no
                // initializer.
                return "/* = " + attribute.t_getAttributeName() + " */";
            }
        }
        else if (initialValue instanceof PhpOperation)
        {
            PhpOperation operation = (PhpOperation)initialValue;
            // prepare operation
            Map property = t_getProperty();
            operation.t_prepare(property);

            boolean accessible = PhpUtilities.isAccessible(this, operation);
            if (accessible)
            {
                PhpClass parent1 = (PhpClass)this.getParent();
                PhpClass parent2 = (PhpClass)operation.getParent();
                
                if (parent1.equals(parent2))
                {
                    // Follows the same same-class, other-class and inaccessible cases as the
                    // attribute branch, but appends "()" to the operation name.
                    return " = " + operation.getName() + "()";
                }
                else
                {
                    parent2.t_prepare(property);
                    String parentStr = parent2.t_getFullName();
                    return " = " + parentStr + "." + operation.getName() + "()";
                }
            }
            else
            {
                return "/* = " + operation.getName() + "() */";
            }
        }

        // Any other kind of template object falls back to its plain name.
        return " = " + initialValue.getName();
    }
    
    public String t_getLocalName()
    {
        return PhpUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("local-variable-prefix"));
    }
    
    public String t_getLowerName()
    {
        return PhpUtilities.firstLower(t_getSimpleName());
    }
    
    public String t_getParameterName()
    {
        return PhpUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("parameter-prefix"));
    }
    
    public Map t_getProperty()
    {
        return _property;
    }
    
    public PhpOperation[] p_getOperations(Map property)
    {
        // Stores the prefix map first, because every name built below reads it.
        t_prepare(property);

        String setterName = PhpUtilities.concatName(t_getSetterPrefix(), t_getUpperName());
        // Return type passed to the converter for the candidate setter.
        ITemplateClass_TemplateDataType type = (ITemplateClass_TemplateDataType)getFactory().construct("void", "void", TemplateTextType.class);
        String getterName = PhpUtilities.concatName(t_getGetterPrefix(), t_getUpperName());

        Collection col1 = new ArrayList();
        Collection col2 = new ArrayList();
        col1.add(setterName);
        col2.add(getterName);
        // Candidate getter names always include the "get" form, so for a boolean "isX" attribute
        // both "isX" and "getX" are offered. Otherwise the same name appears twice.
        col2.add(PhpUtilities.concatName("get", t_getUpperName()));
        
        // The converter receives the candidate names and templates. Its changedSetter and
        // changedGetter flags are checked below to decide whether each accessor is still generated
        // here.
        CodeModelConverter.GetterSetterReferenceResult result = CodeModelConverter.setGetterSetterReference(
            (TemplateClass)getParent(),
            this, new IOperationReferenceConverter() {
            // implement IOperationReferenceConverter interface 
            public TemplateOperation.Reference convert(PhpOperation operation, String oid)
            {
                // Only the SETTER_TEMPLATENAME id maps to the set template; every other id gets
                // the get template.
                String templateName = SETTER_TEMPLATENAME.equals(oid) ?
                                      "PhpAttribute_Set.vm" :
                                      "PhpAttribute_Get.vm";
                
                return new OperationReferenceImpl(PhpAttribute.this, templateName);
            }
        }, getType(), getTypeModifier(), getTemplateTypeBindInfo(), col1, type,
        "PhpAttribute_Set.vm", col2, "PhpAttribute_Get.vm");
        
        // An accessor is generated only if the attribute asks for it and the converter did not
        // already change it.
        boolean setter = this.hasSetter() && !result.changedSetter;
        boolean getter = this.hasGetter() && !result.changedGetter;
        
        List list = tzj.d();
        if (setter)
        {
            PhpOperation operation = (PhpOperation)getFactory().construct(
                new EmptyMetaModelElement("Operation")
            );
            operation.setName(setterName);
            operation.setVisibility("public");
            
            // The setter takes one parameter that copies the attribute's simple name, type and
            // type modifier.
            PhpParameter parameter = (PhpParameter)getFactory().construct(
                new EmptyMetaModelElement("Parameter")
            );
            parameter.setName(this.t_getSimpleName());
            parameter.setType(this.getType());
            parameter.setTypeModifier(this.getTypeModifier());
            operation.addParameter(parameter);
            
            operation.setDocumentation(
                getModelConverter().convertDocumentation(operation, operation.getDocumentation(), property)
            );
            list = tzj.b(list, operation).b();
            
            // The reference lets the template reach back to this attribute for its names.
            operation.setReference(new OperationReferenceImpl(this, "PhpAttribute_Set.vm"));
        }
        if (getter)
        {
            PhpOperation operation = (PhpOperation)getFactory().construct(
                new EmptyMetaModelElement("Operation")
            );
            operation.setName(getterName);
            operation.setVisibility("public");
            // The getter has no parameters and returns the attribute's type and modifier.
            operation.setReturnType(this.getType());
            operation.setReturnTypeModifier(this.getTypeModifier());
            
            operation.setDocumentation(
                getModelConverter().convertDocumentation(operation, operation.getDocumentation(), property)
            );
            list = tzj.b(list, operation).b();
            
            operation.setReference(new OperationReferenceImpl(this, "PhpAttribute_Get.vm"));
        }
        // Gives an array of zero, one or two operations, with the setter before the getter.
        return (PhpOperation[])tzj.a(list, PhpOperation.class);
    }
    
    public String t_getScope()
    {
        String scope = getScope();
        // Only non-final classifier attributes get "static ", because a const is already
        // class-level.
        return !isFinal() && "classifier".equals(scope) ? 
               "static " : "";
    }
    
    public String t_getSetterPrefix()
    {
        return "set";
    }
    
    public String t_getSimpleName()
    {
        // Every derived name (upper, lower, local, parameter, attribute) starts from this name,
        // with the attribute prefix removed.
        return PhpUtilities.removePrefix(getName(), (String)t_getProperty().get("attribute-prefix"));
    }
    
    public String t_getTypeName()
    {
        ITemplateClass_TemplateDataType type = getType();
        return type != null ? type.getName() : "";
    }
    
    public String t_getUpperName()
    {
        return PhpUtilities.firstUpper(t_getSimpleName());
    }
    
    public String t_getVisibility()
    {
        String visibility = getVisibility();
        // Visibility is left out for final attributes, and also when the tzj.a check passes on it.
        return !isFinal() && !tzj.a((Object)visibility) ? visibility + " " : "";
    }
    
    public boolean t_isParentInterface()
    {
        // Returns false for a null parent or any parent that is not a PhpClass.
        ITemplateObject p = getParent();
        if (p instanceof PhpClass)
        {
            return ((PhpClass)p).isInterface();
        }
        return false;
    }
    
    public void t_prepare(Map property)
    {
        _property = property;
    }

    /**
     * Template reference for the generated accessors. prepare must run before getAttributeName or
     * getParameterName so the attribute has its prefix map.
     */
    static class OperationReferenceImpl extends TemplateOperation.Reference
    {
        final PhpAttribute _attribute;
        
        public OperationReferenceImpl(PhpAttribute attribute, String templatePath)
        {
            super(templatePath);
            _attribute = attribute;
        }
        
        public void prepare(Map property)
        {
            _attribute.t_prepare(property);
        }
        
        public ITemplateObject getRefObject()
        {
            return _attribute;
        }
        
        public String getAttributeName()
        {
            return _attribute.t_getAttributeName();
        }
        
        public String getParameterName()
        {
            return _attribute.t_getParameterName();
        }
    }

    static class OperationReferenceImpl2 extends TemplateOperation.Reference
    {
        private PhpAttribute _attribute;
        private PhpParameter _parameter;
        
        public OperationReferenceImpl2(PhpAttribute attribute, PhpParameter parameter, String templatePath)
        {
            super(templatePath);
            _attribute = attribute;
            _parameter = parameter;
        }
        
        /**
         * Prepares the parameter only when one was given. getParameterName still dereferences it,
         * so that method needs a non-null parameter.
         */
        public void prepare(Map property)
        {
            _attribute.t_prepare(property);
            if (_parameter != null)
            {
                _parameter.t_prepare(property);
            }
        }
        
        public ITemplateObject getRefObject()
        {
            return _attribute;
        }
        
        public String getAttributeName()
        {
            return _attribute.t_getAttributeName();
        }
        
        /**
         * The parameter name comes from the separate parameter, not from the attribute as in
         * OperationReferenceImpl.
         */
        public String getParameterName()
        {
            return _parameter.t_getParameterName();
        }
    }
}
