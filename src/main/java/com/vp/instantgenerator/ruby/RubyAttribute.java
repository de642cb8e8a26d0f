/*
 * Models one attribute for Ruby code generation. It turns the attribute into setter and getter
 * operations, and it builds the name, prefix, initial value, documentation and visibility text
 * that templates read. t_prepare stores a property map, and the name helpers read prefixes from
 * that map, so t_prepare must run before they are used. p_getOperations runs t_prepare itself. It
 * then lets CodeModelConverter link any accessors that already exist, and it builds only the
 * accessors still needed. Each accessor it builds points back to this attribute together with a
 * template name.
 */
package com.vp.instantgenerator.ruby;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

public class RubyAttribute extends CodeAttribute
        implements IRubyTemplateConstant
{
    /**
     * Property map that t_prepare stores. It stays null until then, and t_getSimpleName and the
     * prefix helpers dereference it.
     */
    private Map _property;


    public RubyAttribute( TemplateModelFactory factory,  bcia referencObj )
    {
        super( factory, referencObj );
    }

    /**
     * Any setter comes before any getter in the returned array. Either one is left out when it is
     * not requested or when the converter has already marked it as changed.
     */
    public RubyOperation[] p_getOperations(Map property) {
        t_prepare( property );

        // The setter name joins "set" with the simple name after RubyUtilities.firstUpper.
        String setterName = RubyUtilities.concatName(t_getSetterPrefix(), t_getUpperName());
        ITemplateClass_TemplateDataType voidType = (ITemplateClass_TemplateDataType)
                getFactory().construct("void", "void", TemplateTextType.class);

        String getterName = RubyUtilities.concatName(t_getGetterPrefix(), t_getUpperName());

        // The getter candidates hold the prefix-based name and a "get" form. For any type other
        // than a plain boolean the prefix is already "get", so both entries are the same.
        Collection setterNames = new ArrayList();
        Collection getterNames = new ArrayList();
        setterNames.add(setterName);
        getterNames.add(getterName);
        getterNames.add(RubyUtilities.concatName("get", t_getUpperName()));

        // The converter receives a callback that builds bare RubyOperations with a name and a
        // return type. It also receives the setter and getter candidates and their template names.
        // The changedSetter and changedGetter flags on its result are then read below.
        CodeModelConverter.GetterSetterReferenceResult result = CodeModelConverter.setGetterSetterReference(
                (TemplateClass) getParent(),
                this,
                new CodeAttribute.AttributeOperationCreator(){
                    public TemplateOperation create(String name, ITemplateClass_TemplateDataType returnType, String typeModifier) {
                        RubyOperation operation = (RubyOperation)
                                getFactory().construct(new EmptyMetaModelElement("Operation"));
                        operation.setName(name);
                        operation.setReturnType(returnType);
                        operation.setReturnTypeModifier(typeModifier);
                        return operation;
                    }
                },
                getType(), getTypeModifier(), getTemplateTypeBindInfo(),
                setterNames, voidType, "RubyAttribute_Set.vm",
                getterNames,
                "RubyAttribute_Get.vm");

        // An accessor is built here only when the attribute asks for it and the converter has not
        // set the matching changed flag.
        boolean createSetter = hasSetter() && !result.changedSetter;
        boolean createGetter = hasGetter() && !result.changedGetter;

        List operations = tzj.d( );

        if (createSetter) {
            RubyOperation operation = (RubyOperation)
                    getFactory().construct(new EmptyMetaModelElement("Operation"));
            operation.setName(setterName);
            operation.setVisibility("public");

            RubyParameter param = (RubyParameter)
                    getFactory().construct(new EmptyMetaModelElement("Parameter"));
            param.setName(t_getSimpleName());
            param.setType(getType());
            param.setTypeModifier(getTypeModifier());
            operation.addParameter(param);
            
            // The documentation is passed through the model converter with the same property map
            // that was given to t_prepare.
            operation.setDocumentation( getModelConverter().convertDocumentation(operation, operation.getDocumentation(), property) );

            operations = tzj.b(operations, operation).b( );
            // The reference ties the operation back to this attribute and its set template. The
            // template can reach the attribute and parameter names through it, and its prepare
            // forwards the map to t_prepare.
            operation.setReference( new RubyAttributeOperationReferenceImpl( this, "RubyAttribute_Set.vm" ) );
        }

        if (createGetter) {
            RubyOperation operation = (RubyOperation)
                    getFactory().construct(new EmptyMetaModelElement("Operation"));
            String prefix = t_getGetterPrefix();
            operation.setName(getterName);
            // A boolean getter that uses the "is" prefix gets "?" after its name, in Ruby
            // predicate style.
            if ("is".equals(prefix)) {
                operation.setNamePostfix( "?" );
            }
            operation.setVisibility("public");

            operation.setReturnType(getType());
            operation.setReturnTypeModifier(getTypeModifier());
            
            operation.setDocumentation( getModelConverter().convertDocumentation(operation, operation.getDocumentation(), property) );

            operations = tzj.b(operations, operation).b( );
            operation.setReference( new RubyAttributeOperationReferenceImpl( this, "RubyAttribute_Get.vm" ) );
        }

        return ( RubyOperation[] )tzj.a(operations, RubyOperation.class);
    }

    protected void setDocumentation(String value) {
        super.setDocumentation(value);
    }

    protected void setInitialValue(ITemplateObject value) {
        super.setInitialValue(value);
    }

    protected void setName(String value) {
        super.setName(value);
    }

    protected void setType(ITemplateClass_TemplateDataType value) {
        super.setType(value);
    }

    protected void setTypeModifier(String value) {
        super.setTypeModifier(value);
    }

    /**
     * Afterwards const and final are always equal, and either flag makes both true. With const
     * false and final true, setConst(true) runs, then setFinal(isConst()) sets true. With both
     * false, both stay false.
     */
    public void setValuesByLanguagesOrder() {
        super.setValuesByLanguagesOrder();
        setConst( isConst() || isFinal() );
        setFinal( isConst() );

    }

    protected void setVisibility(String value) {
        super.setVisibility(value);
    }

    public String t_getAttributeName() {
        // By default the attribute-prefix from the property map is added to the simple name.
        String name = RubyUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("attribute-prefix"));

        // When the attribute is final and the "classifier" check on the scope holds, the raw model
        // name with its first letter upper-cased replaces it, and no attribute-prefix is added.
        if (isFinal() && tzj.a("classifier", getScope())) {
            name = RubyUtilities.firstUpper(getName());
        }

        return name;
    }

    /**
     * Gives the Ruby variable sigil. A final attribute gets none, a classifier-scoped attribute
     * gets "@@" (a class variable), and any other attribute gets "@". t_getVisibility relies on
     * these lengths.
     */
    public String t_getAttributeNamePrefix() {
        String prefix;
        if (isFinal()) {
            prefix = "";
        } else {
            if ("classifier".equals(getScope())) {
                prefix = "@@";
            } else {
                prefix = "@";
            }
        }
        return prefix;
    }

    public String t_getDocumentation() {
        String doc = getDocumentation();
        String value;
        // When the check on the documentation holds, the result is empty. Otherwise the
        // documentation is returned with tzj.g() appended.
        if (tzj.a( (Object) doc )) {
            value = "";
        }
        else {
            value = doc + tzj.g( );
        }
        return value;
    }

    /**
     * Indents every piece that tzj.d returns for the documentation. The first pass throws away the
     * starting val, because line is "" when i is 0. Each later pass appends tzj.g() before indent
     * plus the next piece, and tzj.g() is appended once more at the end. For pieces "a" and "b"
     * with indent "  ", the result is "  a", tzj.g(), "  b", tzj.g().
     */
    public String t_getDocumentation(String indent) {
        String value;
        String doc = t_getDocumentation();
        if (tzj.a( (Object) doc )) {
            value = "";
        }
        else {
            int i = 0;
            String[] lines = tzj.d( doc );

            String val;
            val = doc;
            for (; i < lines.length; i ++) {
                String line;
                if (i == 0) {
                    line = "";
                }
                else {
                    line = val + tzj.g( );
                }

                val = line + indent + lines[i];
            }

            value = val + tzj.g( );
        }
        return value;
    }

    public String t_getGetterPrefix() {
        String prefix;
        // "is" is used only when the type name is exactly "boolean" and the check on the type
        // modifier holds. Every other case, including a null type, gets "get".
        if ("boolean".equals(t_getTypeName()) && tzj.a( (Object) getTypeModifier() )) {
            prefix = "is";
        } else {
            prefix = "get";
        }
        return prefix;
    }

    /**
     * Renders the Ruby assignment suffix " = ..." from the kind of initial value, or "" when
     * nothing should be assigned.
     */
    public String t_getInitialValue() {
        String value;
        ITemplateObject initialValue = getInitialValue();
        if ( tzj.a( initialValue ) ) {
            value = "";
        }
        else if ( initialValue instanceof TemplateText) {
            TemplateText text = (TemplateText) initialValue;
            if (tzj.a( (Object) text.getName( ) )) {
                value = "";
            }
            else {
                value = " = " + text.getName();
            }
        }
        else if ( initialValue instanceof RubyAttribute) {
            RubyAttribute attribute = (RubyAttribute) initialValue;
            Map property = t_getProperty();
            // The referenced attribute gets this attribute's property map before its name is read,
            // because t_getAttributeName dereferences that map.
            attribute.t_prepare(property);
            if (RubyUtilities.isAccessible(this, attribute)) {
                RubyClass clazz = (RubyClass) getParent();
                RubyClass otherClass = (RubyClass) attribute.getParent();
                // A value in the same class uses the bare name. A value in another class is
                // qualified as OtherFullName.name after that class is prepared with the same map.
                if ( clazz.equals( otherClass ) ) {
                    value = " = " + attribute.t_getAttributeName();
                } else {
                    otherClass.t_prepare(property);
                    value = " = " + otherClass.t_getFullName() + "." +
                            attribute.t_getAttributeName();
                }
            }
            else {
                value = "";
            }
        }
        else if ( initialValue instanceof RubyOperation) {
            RubyOperation operation = (RubyOperation) initialValue;
            Map property = t_getProperty();
            operation.t_prepare(property);
            // The same accessibility and qualification rules as for attributes apply, but an
            // operation is written as a call with "()".
            if (RubyUtilities.isAccessible(this, operation)) {
                RubyClass clazz = (RubyClass) getParent();
                RubyClass otherClass = (RubyClass) operation.getParent();
                if ( clazz.equals( otherClass ) ) {
                    value = " = " + operation.getName() + "()";
                } else {
                    otherClass.t_prepare(property);
                    value = " = " + otherClass.t_getFullName() + "." +
                            operation.getName() + "()";
                }
            }
            else {
                value = "";
            }
        }
        else {
            // Any other kind of initial value is written by its name alone.
            value = " = " + initialValue.getName( );
        }
        return value;
    }

    public String t_getLocalName() {
        return RubyUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("local-variable-prefix"));
    }

    public String t_getLowerName() {
        return RubyUtilities.firstLower(t_getSimpleName());
    }

    public String t_getParameterName() {
        return RubyUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("parameter-prefix"));
    }

    public Map t_getProperty() {
        return _property;
    }

    public String t_getSetterPrefix() {
        return "set";
    }

    public String t_getSimpleName() {
        // Needs t_prepare first. The attribute-prefix is removed from the model name here and
        // added back by t_getAttributeName, t_getLocalName and t_getParameterName, each with its
        // own prefix key.
        return RubyUtilities.removePrefix(getName(), (String) t_getProperty().get("attribute-prefix"));
    }

    public String t_getTypeName() {
        ITemplateClass_TemplateDataType type = getType();
        // A null type gives "", so the "boolean" check in t_getGetterPrefix simply fails.
        return type != null ? type.getName( ) : "";
    }

    public String t_getUpperName() {
        return RubyUtilities.firstUpper(t_getSimpleName());
    }

    public String t_getVisibility(String indent) {
        String visibility = getVisibility();
        String value;
        // A one-character prefix is "@", so a plain instance attribute never gets visibility text.
        // "@@" (length 2) and a final attribute's "" (length 0) go on to emit the visibility, then
        // tzj.g(), then the indent.
        if (t_getAttributeNamePrefix().length() == 1) {
            value = "";
        }
        else {
            if (tzj.a( (Object) visibility )) {
                value = "";
            }
            else {
                value = visibility + tzj.g( ) + indent;
            }
        }
        return value;
    }

    public boolean t_isParentInterface() {
        ITemplateObject parent = getParent();
        // It is false whenever the parent is not a RubyClass.
        return (parent instanceof RubyClass) ?
                ((RubyClass) parent).isInterface() : false;
    }

    /**
     * The caller's map is stored by reference, not copied, and t_getInitialValue shares it with
     * referenced attributes, operations and classes.
     */
    public void t_prepare(Map property) {
        _property = property;
    }


}
