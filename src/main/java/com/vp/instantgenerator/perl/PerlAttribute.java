/*
 * Models one attribute of a Perl class for code generation. It gives the templates values through
 * its t_ methods: names with the configured prefixes, the sigil, initial-value text, documentation
 * and visibility. It also builds the setter and getter operations. A property map passed to
 * t_prepare is stored and read by the prefix-dependent name methods, so t_prepare must run before
 * any of them. p_getOperations sends the candidate accessor names to CodeModelConverter, then
 * builds a PerlOperation for each accessor the attribute has and the converter left unchanged.
 * Each such operation links back here through a nested reference class, which also forwards
 * prepare calls.
 */
package com.vp.instantgenerator.perl;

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

public class PerlAttribute extends CodeAttribute implements IPerlTemplateConstant
{
    /**
     * Property map stored by t_prepare and read by the prefix-dependent name methods; it stays
     * null until t_prepare is called.
     */
    private Map _property;

    public PerlAttribute(TemplateModelFactory templateFactory,bcia zImpl)
    {
        super(templateFactory,zImpl);
    }

    public PerlOperation[] p_getOperations(Map property)
    {
        // The map is stored first because the setter and getter names depend on the attribute
        // prefix through t_getUpperName.
        t_prepare(property);
        
        final String setterName = PerlUtilities.concatName(t_getSetterPrefix(),t_getUpperName());
        // The setter parameter type is a text type named void; it goes to the converter together
        // with the setter candidates.
        ITemplateClass_TemplateDataType paramType = (ITemplateClass_TemplateDataType)this.getFactory().construct("void","void",TemplateTextType.class);
        final String getterName = PerlUtilities.concatName(t_getGetterPrefix(),t_getUpperName());

        Collection setterNames = new ArrayList();
        Collection getterNames = new ArrayList();
        setterNames.add(setterName);
        getterNames.add(getterName);
        // A get-prefixed name is added as a second candidate, so a boolean attribute with the "is"
        // prefix sends both forms to the converter.
        getterNames.add(PerlUtilities.concatName("get",t_getUpperName()));

        // The converter gets the candidate names with their template names. Its result says
        // whether it changed the setter or the getter, and a changed accessor is not built again
        // below.
        CodeModelConverter.GetterSetterReferenceResult changedMap =
            CodeModelConverter.setGetterSetterReference((TemplateClass)this.getParent(),this,new OperationReferenceImpl2(
                this,(PerlParameter)null,"PerlAttribute_Set.vm"),getType(),getTypeModifier(),getTemplateTypeBindInfo(),setterNames,paramType,"PerlAttribute_Set.vm",getterNames,"PerlAttribute_Get.vm");

        // An accessor is derived only when the attribute asks for it and the converter left it
        // unchanged.
        boolean setterDerived = hasSetter() && !changedMap.changedSetter;
        boolean getterDerived = hasGetter() && !changedMap.changedGetter;
        
        List ops = tzj.d();
        
        if (setterDerived) {
            // The new operation carries only a name and a reference. The reference ties it back to
            // this attribute and picks the template that renders its body.
            PerlOperation op = (PerlOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
            op.setName(setterName);
            ops = tzj.b(ops,op).b();
            op.setReference(new OperationReferenceImpl(this,"PerlAttribute_Set.vm"));
        }
        
        if (getterDerived) {
            PerlOperation op = (PerlOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
            op.setName(getterName);
            ops = tzj.b(ops,op).b();
            op.setReference(new OperationReferenceImpl(this,"PerlAttribute_Get.vm"));
        }
        
        // Returns the collected operations as a typed array with zero, one or two entries,
        // depending on the two flags above.
        return (PerlOperation[])tzj.a(ops,PerlOperation.class);
    }
    
    protected void setDocumentation(String documentation)
    {
        super.setDocumentation(documentation);
    }

    protected void setInitialValue(ITemplateObject initialValue)
    {
        super.setInitialValue(initialValue);
    }

    protected void setName(String name)
    {
        super.setName(name);
    }

    protected void setType(ITemplateClass_TemplateDataType type)
    {
        super.setType(type);
    }

    protected void setTypeModifier(String typeModifier)
    {
        super.setTypeModifier(typeModifier);
    }

    public void setValuesByLanguagesOrder()
    {
        // After the base class applies its values, a final attribute is also marked const, and
        // final is then set equal to const. For example, final true and const false ends with both
        // true.
        super.setValuesByLanguagesOrder();
        
        setConst(isConst() || isFinal());
        setFinal(isConst());
    }

    protected void setVisibility(String visibility)
    {
        super.setVisibility(visibility);
    }

    public String t_getAttributeName()
    {
        // A const attribute with classifier scope keeps its raw name. Any other attribute gets its
        // simple name re-prefixed with the "attribute-prefix" property.
        if (isConst() && tzj.a("classifier",getScope()))
            return getName();
        else
            return PerlUtilities.addPrefix(t_getSimpleName(),(String)t_getProperty().get("attribute-prefix"));
    }

    public String t_getConst()
    {      
        return !isConst() ? "" : "use constant ";
    }

    public String t_getDocumentation()
    {
        String doc = getDocumentation();
        
        if (tzj.a((Object)doc))
            return "";
        else
            return doc + tzj.g();
    }

    public String t_getDocumentation(String tab)
    {
        String doc0 = t_getDocumentation();
        String doc1;
        if (tzj.a((Object)doc0))
            return "";
        else {
            doc1 = doc0;
        }
        
        // Each documentation line is indented by tab, and the lines are joined again with the
        // separator from tzj.g(), with one more separator at the end.
        String[] lines = tzj.d(doc0);
        
        for (int i=0; i < lines.length; i++) {
            doc1 = (i==0?"":doc1 + tzj.g()) + tab + lines[i];
        }
        
        return doc1 + tzj.g();
    }

    public String t_getGetterPrefix()
    {
        // Only a boolean type name, together with the check on the type modifier, gives the "is"
        // prefix; everything else uses "get".
        return "boolean".equals(t_getTypeName()) && tzj.a((Object)getTypeModifier())?
            "is" :
            "get";
    }

    /**
     * Returns the text that follows the name in a declaration: " => " for final attributes (the
     * fat-comma form that fits use constant) and " = " for others. The value may be literal text,
     * another attribute, an operation call, or any other object's name.
     */
    public String t_getInitialValue()
    {
        ITemplateObject initialValue = getInitialValue();

        if (tzj.a(initialValue))
            return "";
        else if (initialValue instanceof TemplateText) {
            TemplateText initialValueTxt = (TemplateText)initialValue;
            if (tzj.a((Object)initialValueTxt.getName()))
                return "";
            else if (isFinal())
                return " => " + initialValueTxt.getName();
            else
                return " = " + initialValueTxt.getName();
        }
        else if (initialValue instanceof PerlAttribute) {
            PerlAttribute initialValueAttr = (PerlAttribute)initialValue;
            Map property = t_getProperty();
            // The referenced attribute gets this attribute's property map so that its own prefixed
            // name is worked out the same way.
            initialValueAttr.t_prepare(property);
            
            if (PerlUtilities.isAccessible(this,initialValueAttr)) {
                PerlClass thisParent = (PerlClass)this.getParent();
                PerlClass initialValueAttrParent = (PerlClass)initialValueAttr.getParent();
                // An attribute of the same class is written by its name alone. One from another
                // class is qualified with that class's full name and a dot.
                if (thisParent.equals(initialValueAttrParent)) {
                    // attribute is current class's attribute.
                    if (isFinal())
                        return " => " + initialValueAttr.t_getAttributeName();
                    else
                        return " = " + initialValueAttr.t_getAttributeName();
                }
                else {
                    // attribute is other class's attribute.
                    initialValueAttrParent.t_prepare(property);
                    String fqName = initialValueAttrParent.t_getFullName();
                    
                    if (isFinal())
                        return " => " + fqName + "." + initialValueAttr.t_getAttributeName();
                    else
                        return " = " + fqName + "." + initialValueAttr.t_getAttributeName();
                }
            }
            else {
                // An inaccessible target is wrapped in POD =comment ... =cut markers, so the
                // generated code keeps the text without running it.
                if (isFinal())
                    return "=comment => " + initialValueAttr.t_getAttributeName() + " =cut";
                else
                    return "=comment = " + initialValueAttr.t_getAttributeName() + " =cut";
            }
        }
        else if (initialValue instanceof PerlOperation) {
            PerlOperation initialValueOpr = (PerlOperation)initialValue;
            Map property = t_getProperty();
            initialValueOpr.t_prepare(property);
            
            // Operation values follow the same rules as attribute values, but use the operation
            // name and add empty call parentheses.
            if (PerlUtilities.isAccessible(this,initialValueOpr)) {
                PerlClass thisParent = (PerlClass)this.getParent();
                PerlClass initialValueOprParent = (PerlClass)initialValueOpr.getParent();
                if (thisParent.equals(initialValueOprParent)) {
                    // operation is current class's operation.
                    if (isFinal())
                        return " => " + initialValueOpr.getName() + "()";
                    else
                        return " = " + initialValueOpr.getName() + "()";
                }
                else {
                    // operation is other class's operation.
                    initialValueOprParent.t_prepare(property);
                    String fqName = initialValueOprParent.t_getFullName();
                        
                    if (isFinal())
                        return " => " + fqName + "." + initialValueOpr.getName() + "()";
                    else
                        return " = " + fqName + "." + initialValueOpr.getName() + "()";
                }
            }
            else {
                if (isFinal())
                    return "=comment => " + initialValueOpr.getName() + "() =cut";
                else
                    return "=comment = " + initialValueOpr.getName() + "() =cut";
            }
        }
        else if (isFinal())
            return " => " + initialValue.getName();
        else
            return " = " + initialValue.getName();
    }
    
    public String t_getLocalName()
    {
        return PerlUtilities.addPrefix(t_getSimpleName(),(String)t_getProperty().get("local-variable-prefix"));
    }
    
    public String t_getLowerName()
    {
        return PerlUtilities.firstLower(t_getSimpleName());
    }

    public String t_getMultiplicity()
    {
        String multiplicity = getMultiplicity();

        // The placeholder "Unspecified" gives no multiplicity text. The tzj.a checks on the type
        // name and on the multiplicity can also blank it.
        if ("Unspecified".equals(multiplicity) || tzj.a((Object)t_getTypeName()) || tzj.a((Object)multiplicity))
            return "";
        else
            return multiplicity + "";
    }

    public String t_getParameterName()
    {
        return PerlUtilities.addPrefix(t_getSimpleName(),(String)t_getProperty().get("parameter-prefix"));
    }
    
    public Map t_getProperty()
    {
        // Null until t_prepare has run.
        return _property;
    }

    public String t_getSetterPrefix()
    {
        return "set";
    }

    public String t_getSimpleName()
    {
        // Strips the configured attribute prefix from the model name. t_getUpperName,
        // t_getLowerName, t_getLocalName and t_getParameterName all build on this result.
        return PerlUtilities.removePrefix(getName(),(String)t_getProperty().get("attribute-prefix"));
    }

    public String t_getTypeName()
    {
        ITemplateClass_TemplateDataType type = getType();
        
        // The type name is returned only when the type exists and the type-modifier check passes;
        // otherwise the result is empty, which also blanks the multiplicity and keeps the getter
        // prefix at "get".
        if (type != null && tzj.a((Object)getTypeModifier()))
            return type.getName();
        else
            return "";
    }

    public String t_getTypeNamePrefix()
    {
        String multiplicity = t_getMultiplicity();
        // Picks the Perl sigil. The many-valued multiplicities "*", "1..*" and "0..*", or the
        // array modifier "[]", give @, and anything else gives $. For example, "0..*" gives "@",
        // while "1" with no modifier gives "$".
        if ("*".equals(multiplicity) || "1..*".equals(multiplicity) || "0..*".equals(multiplicity))
            return "@";
        else {
            String typeModifier = getTypeModifier();
            if (!tzj.a((Object)typeModifier) && "[]".equals(typeModifier))
                return "@";
            else
                return "$";
        }
    }

    public String t_getUpperName()
    {
        return PerlUtilities.firstUpper(t_getSimpleName());
    }

    public String t_getVisibility()
    {
        // Final and classifier-scoped attributes print no visibility. Otherwise the visibility is
        // followed by one space, so templates can put it straight before the next word.
        if (isFinal())
            return "";
        else if ("classifier".equals(getScope()))
            return "";

        final String visibility = getVisibility();
        return (tzj.a((Object)visibility))?"":(visibility + " ");
    }

    public boolean t_isParentInterface()
    {
        ITemplateObject parent = getParent();
        // False when the parent is not a PerlClass.
        return (parent instanceof PerlClass)?((PerlClass)parent).isInterface():false;
    }

    public void t_prepare(Map property)
    {
        _property = property;
    }

    /**
     * Reference for derived accessors. Its prepare forwards the property map so the attribute's
     * prefixed names resolve when the template renders.
     */
    static class OperationReferenceImpl extends TemplateOperation.Reference
    {
        public OperationReferenceImpl(PerlAttribute attr, String templateName)
        {
            super(templateName);
            _attribute = attr;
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
        
        final PerlAttribute _attribute;
    }

    /**
     * Reference that also carries an optional parameter. Its prepare skips the parameter when it
     * is null, and getParameterName reads from the parameter rather than from the attribute.
     */
    static class OperationReferenceImpl2 extends TemplateOperation.Reference
    {
        public OperationReferenceImpl2(PerlAttribute attr, PerlParameter param, String templateName)
        {
            super(templateName);

            _attribute = attr;
            _parameter = param;
        }

        public void prepare(Map property)
        {
            _attribute.t_prepare(property);
            if (_parameter != null)
                _parameter.t_prepare(property);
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
            return _parameter.t_getParameterName();
        }
        private PerlAttribute _attribute;
        private PerlParameter _parameter;
    }
}
