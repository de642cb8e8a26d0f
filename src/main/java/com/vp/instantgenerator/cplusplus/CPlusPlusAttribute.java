/*
 * Turns one model attribute into the text pieces that C++ code templates print. These pieces are
 * the attribute's prefixed names, its type split around modifiers, its const, static, mutable and
 * volatile keywords, its documentation, and the initial-value forms for a declaration, a
 * constructor or a static member. t_prepare stores the property map that the name and type helpers
 * read, so it must be called before them. Any attribute, operation or class used as an initial
 * value is prepared with that same map before its name is read. p_getOperations also builds setter
 * and getter operations. It first hands both name candidates to CodeModelConverter for the parent
 * class, then ties each new operation to a get or set template through OperationReferenceImpl.
 */
package com.vp.instantgenerator.cplusplus;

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
import com.vp.instantgenerator.templatecodemodel.code.IGetterSetter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * CPlusPlusEnumValue builds on this class too: several name helpers test instanceof
 * CPlusPlusEnumValue and then skip the configured prefixes.
 */
public class CPlusPlusAttribute extends CodeAttribute implements ICPlusPlusTemplateConstant {


    /**
     * Constructor.
     */
    public CPlusPlusAttribute(TemplateModelFactory factory, bcia attribute) {
        super(factory, attribute);
    }


    /**
     * Builds at most one setter and one getter. It stores the property map first because
     * t_getUpperName and the prefix helpers read settings from it.
     */
    @SuppressWarnings("unchecked")
    public CPlusPlusOperation[] p_getOperations(Map property) {
        this.t_prepare(property);
        String getterName;
        String setterName;
        ITemplateClass_TemplateDataType voidType;
        {
            String prefix = t_getSetterPrefix();
            String name = t_getUpperName();
            setterName = CPlusPlusUtilities.concatName(prefix, name);
        }
        // One void type object serves both as the new setter's return type and as the setter
        // return type passed to the converter.
        voidType = (ITemplateClass_TemplateDataType) getFactory().construct("void", "void", TemplateTextType.class);
        {
            String prefix = t_getGetterPrefix();
            String name = t_getUpperName();
            getterName = CPlusPlusUtilities.concatName(prefix, name);
        }

        // The getter list holds the chosen getter name and the get form. For a bool attribute both
        // an is-style and a get-style getter are therefore candidates; for other types the list
        // holds the same get name twice.
        Collection setterNames = new ArrayList();
        Collection getterNames = new ArrayList();
        setterNames.add(setterName);
        getterNames.add(getterName);
        getterNames.add(CPlusPlusUtilities.concatName("get", t_getUpperName()));
        // The converter receives the parent class, this attribute, its type, modifier and template
        // binding, and the candidate names and template names. Any operation it passes to these
        // callbacks is bound to this attribute through the matching get or set template.
        CodeModelConverter.GetterSetterReferenceResult result = CodeModelConverter.setGetterSetterReference((TemplateClass) getParent(), this, new IGetterSetter() {
            public void setGetter(TemplateOperation operation) {
                operation.setReference( new OperationReferenceImpl( CPlusPlusAttribute.this, "CPlusPlusAttribute_Get.vm" ) );
            }
            public void setSetter(TemplateOperation operation) {
                operation.setReference( new OperationReferenceImpl( CPlusPlusAttribute.this, "CPlusPlusAttribute_Set.vm" ) );
            }
        }, this.getType(), this.getTypeModifier(), this.getTemplateTypeBindInfo(), setterNames, voidType, "CPlusPlusAttribute_Set.vm", getterNames, "CPlusPlusAttribute_Get.vm");
        // A new accessor is generated only when the model asks for it and the converter did not
        // report that accessor as changed. For example, hasSetter true with changedSetter true
        // yields no setter.
        boolean setter = this.hasSetter() && !result.changedSetter;
        boolean getter = this.hasGetter() && !result.changedGetter;

        List operations = tzj.d();
        if(setter) {
            CPlusPlusOperation setterOperation = (CPlusPlusOperation) this.getFactory().construct(new EmptyMetaModelElement("Operation"));
            setterOperation.setName(setterName);
            setterOperation.setVisibility( "public" );
            setterOperation.setReturnType(voidType);
            // The setter takes one parameter named after the simple name, carrying the attribute's
            // type, template binding and type modifier.
            CPlusPlusParameter setterParameter = (CPlusPlusParameter) this.getFactory().construct(new EmptyMetaModelElement("Parameter"));
            setterParameter.setName(this.t_getSimpleName());
            setterParameter.setType(this.getType());
            setterParameter.setTemplateTypeBindInfo(this.getTemplateTypeBindInfo());
            String typeModifier = this.getTypeModifier();
            setterParameter.setTypeModifier(typeModifier);
            setterOperation.addParameter(setterParameter);
            operations = tzj.b(operations, setterOperation).b();
            // A modifier containing [ such as [10] leaves the new setter without a template
            // reference. A null modifier or one like * still gets the set template.
            if(typeModifier == null || typeModifier.indexOf("[") < 0) {
                setterOperation.setReference(new OperationReferenceImpl(this, "CPlusPlusAttribute_Set.vm"));
            }
        }
        if(getter) {
            CPlusPlusOperation getterOperation = (CPlusPlusOperation) this.getFactory().construct(new EmptyMetaModelElement("Operation"));
            getterOperation.setName(getterName);
            getterOperation.setVisibility( "public" );
            // The getter takes no parameters and returns the attribute's own type, binding and
            // modifier.
            getterOperation.setReturnType(this.getType());
            getterOperation.setTemplateTypeBindInfo(this.getTemplateTypeBindInfo());
            String returnTypeModifier = this.getTypeModifier();
            getterOperation.setReturnTypeModifier(returnTypeModifier);
            operations = tzj.b(operations, getterOperation).b();
            // The same array rule as the setter: only a modifier without [ gets the get template
            // reference.
            if(returnTypeModifier == null || returnTypeModifier.indexOf("[") < 0) {
                getterOperation.setReference(new OperationReferenceImpl(this, "CPlusPlusAttribute_Get.vm"));
            }
        }

        return (CPlusPlusOperation[]) tzj.a(operations, CPlusPlusOperation.class);
    }


    /**
     * The protected setters here only delegate to CodeAttribute.
     */
    @Override
    protected void setDocumentation(String documentation) {
        super.setDocumentation(documentation);
    }


    @Override
    protected void setInitialValue(ITemplateObject initialValue) {
        super.setInitialValue(initialValue);
    }


    @Override
    protected void setName(String name) {
        super.setName(name);
    }


    @Override
    protected void setType(ITemplateClass_TemplateDataType type) {
        super.setType(type);
    }


    @Override
    protected void setTypeModifier(String typeModifier) {
        super.setTypeModifier(typeModifier);
    }


    /**
     * After the base pass, const and final are folded into one flag: either one set makes both
     * true. For example, final true and const false ends with both true, while both false stays
     * false.
     */
    @Override
    public void setValuesByLanguagesOrder() {
        super.setValuesByLanguagesOrder();
        this.setConst(this.isConst() || this.isFinal());
        this.setFinal(this.isConst());
    }


    @Override
    protected void setVisibility(String visibilityKind) {
        super.setVisibility(visibilityKind);
    }


    /**
     * A const classifier-scope attribute keeps its model name unchanged, and an enum value uses
     * its simple name. Every other attribute gets attribute-prefix added back to the simple name.
     */
    public String t_getAttributeName() {
        String attributeName;
        if(isConst() && tzj.a("classifier", getScope())) {
            attributeName = getName();
        } else if (this instanceof CPlusPlusEnumValue) {
            attributeName = t_getSimpleName();
        } else {
            // new Boolean(String) is true only for the text true, ignoring case, so a missing
            // property means the first character is not forced to lower case.
            attributeName = CPlusPlusUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("attribute-prefix"), new Boolean((String) t_getProperty().get("force-first-attribute-character-to-lower-case")).booleanValue());
        }
        return attributeName;
    }


    public String t_getConst() {
        return isConst() ? "const " : "";
    }


    /**
     * Gives the bare value expression, with no name or = sign, for a const attribute outside
     * classifier scope; every other attribute gets an empty string. The value's kind is tested in
     * order: text, another attribute, an operation, then any other object by its name.
     */
    public String t_getConstInitialValue() {
        String constInitialValue;
        String scope = getScope();

        if(isConst() && !"classifier".equals(scope)) {
            ITemplateObject initialValue = getInitialValue();
            if(tzj.a(initialValue)) {
                constInitialValue = "";
            } else if(initialValue instanceof TemplateText) {
                TemplateText initialValueText = (TemplateText) initialValue;
                if(tzj.a((Object) initialValueText.getName())) {
                    constInitialValue = "";
                } else {
                    constInitialValue = initialValueText.getName();
                }
            } else if(initialValue instanceof CPlusPlusAttribute) {
                CPlusPlusAttribute attribute = (CPlusPlusAttribute) initialValue;
                Map property = t_getProperty();
                // The referenced attribute is prepared with this attribute's map before its name
                // is read, because its name helpers read that map.
                attribute.t_prepare(property);
                if( CPlusPlusUtilities.isAccessible( this, attribute )) {
                    CPlusPlusClass generator = (CPlusPlusClass) this.getParent();
                    CPlusPlusClass initialValueGenerator = (CPlusPlusClass) attribute.getParent();
                    // A member of the same class is named alone. A member of another class is
                    // written as FullName.name, after that class is prepared with the same map.
                    if(generator.equals( initialValueGenerator )) {
                        constInitialValue = attribute.t_getAttributeName();
                    } else {
                        // Get prepared class
                        initialValueGenerator.t_prepare(property);
                        String className = initialValueGenerator.t_getFullName();
                        constInitialValue = className + "." + attribute.t_getAttributeName();
                    }
                } else {
                    constInitialValue = "/* " + attribute.t_getAttributeName() + " */";
                }

            } else if(initialValue instanceof CPlusPlusOperation) {
                CPlusPlusOperation operation = (CPlusPlusOperation) initialValue;
                Map property = t_getProperty();
                operation.t_prepare(property);
                if(CPlusPlusUtilities.isAccessible( this, operation )) {
                    CPlusPlusClass generator = (CPlusPlusClass) this.getParent();
                    CPlusPlusClass initialValueGenerator = (CPlusPlusClass) operation.getParent();
                    if(generator.equals( initialValueGenerator )) {
                        // Operation references become calls with empty parentheses, e.g. compute()
                        // or FullName.compute().
                        constInitialValue = operation.t_getOperationName() + "()";
                    } else {
                        // Get prepared class
                        initialValueGenerator.t_prepare(property);
                        String className = initialValueGenerator.t_getFullName();
                        constInitialValue = className + "." + operation.t_getOperationName() + "()";
                    }
                } else {
                    constInitialValue = "/* " + (operation).t_getOperationName() + "() */";
                }

            } else {
                // Any other object contributes its name unchanged.
                constInitialValue = initialValue.getName();
            }
        } else {
            constInitialValue = "";
        }
        return constInitialValue ;
    }


    /**
     * Builds an assignment for non-const attributes outside classifier scope. If
     * t_getAttributeName gives count and the text is 0, the result is count = 0. Const and
     * classifier-scope attributes get an empty string.
     */
    public String t_getConstructorInitialValue() {
        String constructorInitialValue;
        String scope = getScope();

        if(!isConst() && !"classifier".equals(scope)) {
            ITemplateObject initialValue = getInitialValue();
            if(tzj.a(initialValue)) {
                constructorInitialValue = "";
            } else if(initialValue instanceof TemplateText) {
                TemplateText initialValueText = (TemplateText) initialValue;
                if(tzj.a((Object) initialValueText.getName())) {
                    constructorInitialValue = "";
                } else {
                    constructorInitialValue = t_getAttributeName() + " = " + initialValueText.getName();
                }
            } else if(initialValue instanceof CPlusPlusAttribute) {
                CPlusPlusAttribute attribute = (CPlusPlusAttribute) initialValue;
                Map property = t_getProperty();
                attribute.t_prepare(property);
                if( CPlusPlusUtilities.isAccessible( this, attribute )) {
                    CPlusPlusClass generator = (CPlusPlusClass) this.getParent();
                    CPlusPlusClass initialValueGenerator = (CPlusPlusClass) attribute.getParent();
                    if(generator.equals( initialValueGenerator )) {
                        constructorInitialValue = t_getAttributeName() + " = " + attribute.t_getAttributeName();
                    } else {
                        // Get prepared class
                        initialValueGenerator.t_prepare(property);
                        String className = initialValueGenerator.t_getFullName();
                        constructorInitialValue = t_getAttributeName() + " = " + className + "." + attribute.t_getAttributeName();
                    }
                } else {
                    constructorInitialValue = "/* " + t_getAttributeName() + " = " + attribute.t_getAttributeName() + " */";
                }
            } else if(initialValue instanceof CPlusPlusOperation) {
                CPlusPlusOperation operation = (CPlusPlusOperation) initialValue;
                Map property = t_getProperty();
                operation.t_prepare(property);
                if( CPlusPlusUtilities.isAccessible( this, operation )) {
                    CPlusPlusClass generator = (CPlusPlusClass) this.getParent();
                    CPlusPlusClass initialValueGenerator = (CPlusPlusClass) operation.getParent();
                    if(generator.equals( initialValueGenerator )) {
                        constructorInitialValue = t_getAttributeName() + " = " + operation.t_getOperationName() + "()";
                    } else {
                        // Get prepared class
                        initialValueGenerator.t_prepare(property);
                        String className = initialValueGenerator.t_getFullName();
                        constructorInitialValue = t_getAttributeName() + " = " + className + "." + operation.t_getOperationName() + "()";
                    }
                } else {
                    constructorInitialValue = "/* " + t_getAttributeName() + " = " + (operation).t_getOperationName() + "() */";
                }
            } else {
                constructorInitialValue = t_getAttributeName() + " = " + initialValue.getName();
            }
        } else {
            constructorInitialValue = "";
        }
        return constructorInitialValue ;
    }


    /**
     * Puts the declarative attribute in brackets after attributeFmt and ends it with tzj.g(). For
     * example, format // and text X give //[X] followed by that suffix.
     */
    public String t_getDeclarativeAttribute(String attributeFmt) {
        String declarativeAttribute = getDeclarativeAttribute();
        if(tzj.a((Object)declarativeAttribute)) {
            declarativeAttribute = "";
        } else {
            declarativeAttribute = attributeFmt + "[" + declarativeAttribute + "]" + tzj.g();
        }
        return declarativeAttribute;
    }


    /**
     * Returns an empty string when tzj.a accepts the documentation; otherwise appends tzj.g() to
     * it.
     */
    public String t_getDocumentation() {
        String documentation = getDocumentation();
        if(tzj.a((Object)documentation)) {
            documentation = "";
        } else {
            documentation = documentation + tzj.g();
        }
        return documentation;
    }


    public String t_getDocumentation(String documentationFmt) {
        String documentation = t_getDocumentation();
        if(tzj.a((Object)documentation)) {
            documentation = "";
        } else {
            String[] docs = tzj.d(documentation);
            // Rebuilds the text from the pieces tzj.d returns. The first piece starts fresh, each
            // later piece follows tzj.g(), and every piece is preceded by documentationFmt; one
            // more tzj.g() ends the result.
            for(int i=0; i< docs.length; i++) {
                documentation = i == 0 ? "" : documentation + tzj.g();
                documentation = documentation + documentationFmt + docs[i];
            }
            documentation = documentation + tzj.g();
        }
        return documentation;
    }


    /**
     * Returns text only when the c-plus-plus-template property is true in any case. The text is
     * the bound type name followed by its details, or empty when no bind info is set. The cast
     * expects any bind info to be a CPlusPlusTemplateTypeBindInfo.
     */
    public String t_getGeneric() {
        if(!new Boolean((String) t_getProperty().get("c-plus-plus-template")).booleanValue()) {
            return "";
        }
        String generic = "";
        CPlusPlusTemplateTypeBindInfo templateTypeInfo = (CPlusPlusTemplateTypeBindInfo) getTemplateTypeBindInfo();
        if(templateTypeInfo != null) {
            generic = templateTypeInfo.t_getBindedTypeName() + templateTypeInfo.t_getDetails();
        }
        return generic;
    }


    /**
     * Returns is only for a type named bool whose modifier tzj.a also accepts; every other case
     * gets get.
     */
    public String t_getGetterPrefix() {
        if("bool".equals(t_getTypeName()) && tzj.a((Object) getTypeModifier())) {
            return "is";
        } else {
            return "get";
        }
    }


    /**
     * Produces the = value suffix for a declaration. Because && binds tighter than ||, the test
     * reads as (const and not instance scope) or enum value. Enum values always take this path,
     * and a const instance attribute never does. For example, a const classifier attribute with
     * text 5 gives  = 5.
     */
    public String t_getInitialValue() {
        String initialValueDeclaration;
        String scope = getScope();

        if(isConst() && !"instance".equals(scope) || this instanceof CPlusPlusEnumValue) {
            ITemplateObject initialValue = getInitialValue();
            if(tzj.a(initialValue)) {
                initialValueDeclaration = "";
            } else if(initialValue instanceof TemplateText) {
                TemplateText initialValueText = (TemplateText) initialValue;
                if(tzj.a((Object) initialValueText.getName())) {
                    initialValueDeclaration = "";
                } else {
                    initialValueDeclaration = " = " + initialValueText.getName();
                }
            } else if(initialValue instanceof CPlusPlusAttribute) {
                CPlusPlusAttribute attribute = (CPlusPlusAttribute) initialValue;
                Map property = t_getProperty();
                attribute.t_prepare(property);
                if( CPlusPlusUtilities.isAccessible( this, attribute )) {
                    CPlusPlusClass generator = (CPlusPlusClass) this.getParent();
                    CPlusPlusClass initialValueGenerator = (CPlusPlusClass) attribute.getParent();
                    if(generator.equals( initialValueGenerator )) {
                        initialValueDeclaration = " = " + attribute.t_getAttributeName();
                    } else {
                        // Get prepared class
                        initialValueGenerator.t_prepare(property);
                        String className = initialValueGenerator.t_getFullName();
                        initialValueDeclaration = " = " + className + "." + attribute.t_getAttributeName();
                    }
                } else {
                    initialValueDeclaration = "/* = " + attribute.t_getAttributeName() + " */";
                }
            } else if(initialValue instanceof CPlusPlusOperation) {
                CPlusPlusOperation operation = (CPlusPlusOperation) initialValue;
                Map property = t_getProperty();
                operation.t_prepare(property);
                if( CPlusPlusUtilities.isAccessible( this, operation )) {
                    CPlusPlusClass generator = (CPlusPlusClass) this.getParent();
                    CPlusPlusClass initialValueGenerator = (CPlusPlusClass) operation.getParent();
                    if(generator.equals( initialValueGenerator )) {
                        initialValueDeclaration = " = " + operation.t_getOperationName() + "()";
                    } else {
                        // Get prepared class
                        initialValueGenerator.t_prepare(property);
                        String className = initialValueGenerator.t_getFullName();
                        initialValueDeclaration = " = " + className + "." + operation.t_getOperationName() + "()";
                    }
                } else {
                    initialValueDeclaration = "/* = " + (operation).t_getOperationName() + "() */";
                }
            } else {
                initialValueDeclaration = " = " + initialValue.getName();
            }
        } else {
            initialValueDeclaration = "";
        }
        return initialValueDeclaration ;
    }


    /**
     * Enum values keep the simple name. Others get local-variable-prefix through the two-argument
     * addPrefix, which takes no lower-case flag.
     */
    public String t_getLocalName() {
        String localName;
        if (this instanceof CPlusPlusEnumValue) {
            localName = t_getSimpleName();
        } else {
            Map prop = t_getProperty();
            localName = CPlusPlusUtilities.addPrefix(t_getSimpleName(), (String)prop.get("local-variable-prefix"));
        }
        return localName;
    }


    public String t_getLowerName() {
        return CPlusPlusUtilities.firstLower(t_getSimpleName());
    }


    public String t_getMutable() {
        // storage kind 1 marks a mutable attribute
        return getStorage() == 1 ? "mutable " : "";
    }


    /**
     * Follows the same pattern as t_getAttributeName but reads parameter-prefix and
     * force-first-parameter-character-to-lower-case.
     */
    public String t_getParameterName() {
        Map prop = t_getProperty();
        return CPlusPlusUtilities.addPrefix(t_getSimpleName(), (String)prop.get("parameter-prefix"), new Boolean((String)prop.get("force-first-parameter-character-to-lower-case")).booleanValue());
    }


    /**
     * Returns the map from the last t_prepare call. It is null before that call, so any setting
     * read through it throws a NullPointerException.
     */
    public Map t_getProperty() {
        return _property;
    }
    /**
     * Holds the caller's map reference itself, so later changes the caller makes to that map are
     * seen here.
     */
    private Map _property;


    /**
     * Only classifier scope maps to static, with a trailing space so it can precede the type
     * directly.
     */
    public String t_getScope() {
        return "classifier".equals(getScope()) ? "static " : "";
    }


    /**
     * The setter prefix is fixed; only the getter prefix depends on the type.
     */
    public String t_getSetterPrefix() {
        return "set";
    }


    /**
     * Enum values keep their model name; other attributes have attribute-prefix removed.
     * t_getUpperName, t_getLowerName, t_getLocalName, t_getParameterName and t_getAttributeName
     * all start from this result.
     */
    public String t_getSimpleName() {
        String simpleName;
        if (this instanceof CPlusPlusEnumValue) {
            simpleName = getName();
        } else {
            simpleName = CPlusPlusUtilities.removePrefix(getName(), (String) t_getProperty().get("attribute-prefix"));
        }
        return simpleName;
    }


    /**
     * For classifier scope only, whether const or not, builds name = value the same way the
     * constructor form does.
     */
    public String t_getStaticInitialValue() {
        String staticInitialValue;
        String scope = getScope();

        if("classifier".equals(scope)) {
            ITemplateObject initialValue = getInitialValue();
            if(tzj.a(initialValue)) {
                staticInitialValue = "";
            } else if(initialValue instanceof TemplateText) {
                TemplateText initialValueText = (TemplateText) initialValue;
                if(tzj.a((Object) initialValueText.getName())) {
                    staticInitialValue = "";
                } else {
                    staticInitialValue = t_getAttributeName() + " = " + initialValueText.getName();
                }
            } else if(initialValue instanceof CPlusPlusAttribute) {
                CPlusPlusAttribute attribute = (CPlusPlusAttribute) initialValue;
                Map property = t_getProperty();
                attribute.t_prepare(property);
                if( CPlusPlusUtilities.isAccessible( this, attribute )) {
                    CPlusPlusClass generator = (CPlusPlusClass) this.getParent();
                    CPlusPlusClass initialValueGenerator = (CPlusPlusClass) attribute.getParent();
                    if(generator.equals( initialValueGenerator )) {
                        staticInitialValue = t_getAttributeName() + " = " + attribute.t_getAttributeName();
                    } else {
                        // Get prepared class
                        initialValueGenerator.t_prepare(property);
                        String className = initialValueGenerator.t_getFullName();
                        staticInitialValue = t_getAttributeName() + " = " + className + "." + attribute.t_getAttributeName();
                    }
                } else {
                    staticInitialValue = "/* " + t_getAttributeName() + " = " + attribute.t_getAttributeName() + " */";
                }
            } else if(initialValue instanceof CPlusPlusOperation) {
                CPlusPlusOperation operation = (CPlusPlusOperation) initialValue;
                Map property = t_getProperty();
                operation.t_prepare(property);
                if( CPlusPlusUtilities.isAccessible( this, operation )) {
                    CPlusPlusClass generator = (CPlusPlusClass) this.getParent();
                    CPlusPlusClass initialValueGenerator = (CPlusPlusClass) operation.getParent();
                    if(generator.equals( initialValueGenerator )) {
                        staticInitialValue = t_getAttributeName() + " = " + operation.t_getOperationName() + "()";
                    } else {
                        // Get prepared class
                        initialValueGenerator.t_prepare(property);
                        String className = initialValueGenerator.t_getFullName();
                        staticInitialValue = t_getAttributeName() + " = " + className + "." + operation.t_getOperationName() + "()";
                    }
                } else {
                    staticInitialValue = "/* " + t_getAttributeName() + " = " + (operation).t_getOperationName() + "() */";
                }
            } else {
                staticInitialValue = t_getAttributeName() + " = " + initialValue.getName();
            }
        } else {
            staticInitialValue = "";
        }
        return staticInitialValue ;
    }


    /**
     * The result always ends in a space: an empty modifier becomes a single space, and *& becomes
     * *& followed by a space.
     */
    public String t_getTypeModifier() {
        String typeModifier = getTypeModifier();
        if("".equals(typeModifier) || tzj.a((Object) typeModifier)) {
            typeModifier = " ";
        } else {
            typeModifier = typeModifier + " ";
        }
        return typeModifier;
    }


    /**
     * Returns empty unless tzj.a accepts t_getGeneric's result, which leaves the type text to
     * t_getGeneric. Otherwise a CPlusPlusClass type gives its full name and any other type its own
     * name. If tzj.a accepts that name, the default-attribute-type property is used instead, and
     * empty if tzj.a accepts that as well.
     */
    public String t_getTypeName() {
        if(!tzj.a((Object) t_getGeneric())) {
            return "";
        }
        ITemplateClass_TemplateDataType type = getType();
        String typeName;
        if(type != null) {
            if (type instanceof CPlusPlusClass) {
                typeName = ( (CPlusPlusClass) type).t_getFullName();
            } else {
                typeName = type.getName();
            }
        } else {
            typeName = "";
        }
        if(tzj.a((Object) typeName)) {
            typeName = (String)t_getProperty().get("default-attribute-type");
            if(tzj.a((Object) typeName)) {
                typeName = "";
            }
        }
        return typeName;
    }


    /**
     * Returns the trimmed modifier from its first [ or @ onward. For example, *[10] has [ at index
     * 1 and gives [10]; with no marker the result is empty.
     */
    public String t_getTypePostModifier() {
        String typeModifier = t_getTypeModifier().trim();
        int bracket = typeModifier.indexOf("[");
        int star = typeModifier.indexOf("@");

        int postModifierStartIndex = -1;
        if(bracket >= 0 && star >= 0) {
            postModifierStartIndex = Math.min(bracket, star);
        } else if (bracket >= 0) {
            postModifierStartIndex = bracket;
        } else if (star >= 0) {
            postModifierStartIndex = star;
        }

        // A marker in the last position yields empty. For example, *@ gives empty because @ is at
        // index 1 of a two-character string.
        if(postModifierStartIndex == typeModifier.length() - 1) {
            typeModifier = "";
        } else if(postModifierStartIndex >= 0) {
            typeModifier = typeModifier.substring(postModifierStartIndex) ;
        } else {
            typeModifier ="";
        }

        return typeModifier;
    }


    /**
     * Returns the part of the trimmed modifier before the first [ or @, plus a space; with no
     * marker the whole modifier is returned with a space.
     */
    public String t_getTypePreModifier() {
        String typeModifier = t_getTypeModifier().trim();
        int bracket = typeModifier.indexOf("[");
        int star = typeModifier.indexOf("@");

        int preModifierEndIndex = -1;
        if(bracket >= 0 && star >= 0) {
            preModifierEndIndex = Math.min(bracket, star);
        } else if (bracket >= 0) {
            preModifierEndIndex = bracket;
        } else if (star >= 0) {
            preModifierEndIndex = star;
        }

        // A marker at index 0 gives just a space. For example, [4] gives a space here and [4] as
        // the post modifier, while *[4] gives * with a space and [4].
        if(preModifierEndIndex == 0) {
            typeModifier = " ";
        } else if (preModifierEndIndex > 0) {
            typeModifier = typeModifier.substring(0, preModifierEndIndex) + " ";
        } else {
            typeModifier = typeModifier + " ";
        }

        return typeModifier;
    }


    public String t_getUpperName() {
        return CPlusPlusUtilities.firstUpper(t_getSimpleName());
    }


    /**
     * A value such as public becomes public: with a space, the form of a C++ access label.
     */
    public String t_getVisibility() {
        String visibility = getVisibility();
        if(tzj.a((Object) visibility)) {
            visibility = "";
        } else {
            visibility = visibility + ": ";
        }
        return visibility;
    }


    public String t_getVolatile() {
        return !isVolatile() ? "" : "volatile ";
    }


    /**
     * Check whether attribute is const attribute.
     * @return true if attribute is const
     */
    public boolean t_isConstAttribute() {
        // Both sides of | are evaluated, but instanceof is false for null, so getName is never
        // called on a null value. A TemplateText whose name tzj.a accepts counts as no value. This
        // method requires instance scope, a narrower test than the not-classifier test in
        // t_getConstInitialValue.
        ITemplateObject initialValue = getInitialValue();
        boolean initialValueIsNull = (tzj.a(initialValue)
                |  (initialValue instanceof TemplateText
                                && tzj.a((Object) initialValue.getName())));
        String scope = getScope();
        return !initialValueIsNull && isConst() && "instance".equals(scope);
    }


    /**
     * Check whether attribute is constructor attribute.
     * @return true if attribute is strictly non-constant attribute
     */
    public boolean t_isConstructorAttribute() {
        // True for a non-const attribute outside classifier scope that has a value: the same
        // condition under which t_getConstructorInitialValue builds its assignment.
        ITemplateObject initialValue = getInitialValue();
        boolean initialValueIsNull = (tzj.a(initialValue)
                |  (initialValue instanceof TemplateText
                                && tzj.a((Object) initialValue.getName())));
        String scope = getScope();
        return !initialValueIsNull && !isConst() && !"classifier".equals(scope);
    }


    /**
     * False for any parent that is not a CPlusPlusClass, including a null parent.
     */
    public boolean t_isParentInterface() {
        ITemplateObject parent = getParent();
        if(parent instanceof CPlusPlusClass) {
            return ((CPlusPlusClass) parent).isInterface();
        }
        return false;
    }


    /**
     * Check whether attribute is static attribute.
     * @return true if attribute is static attribute
     */
    public boolean t_isStaticAttribute() {
        // Requires classifier scope and a value, and unlike t_getStaticInitialValue it also
        // excludes const attributes.
        ITemplateObject initialValue = getInitialValue();
        boolean initialValueIsNull = (tzj.a(initialValue)
                |  (initialValue instanceof TemplateText
                                && tzj.a((Object) initialValue.getName())));
        String scope = getScope();
        return !initialValueIsNull && !isConst() && "classifier".equals(scope);
    }


    /**
     * Needed before the name, type and initial-value helpers run. p_getOperations, both operation
     * references and the initial-value builders call it on the objects they use.
     */
    public void t_prepare(Map property) {
        _property = property;
    }

    /**
     * Ties an operation to this attribute and a template file name. prepare passes the property
     * map on, so getAttributeName and getParameterName can read the prefix settings.
     */
    static class OperationReferenceImpl
      extends TemplateOperation.Reference
    {
      final CPlusPlusAttribute _attribute;
      
      public OperationReferenceImpl(CPlusPlusAttribute attribute, String operationTemplate)
      {
        super(operationTemplate);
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

    /**
     * Like OperationReferenceImpl, but the parameter name comes from a separate
     * CPlusPlusParameter. prepare skips that parameter when it is null, and getAttributeName still
     * reads from the attribute.
     */
    static class OperationReferenceImpl2
      extends TemplateOperation.Reference
    {
      private CPlusPlusAttribute _attribute;
      private CPlusPlusParameter _parameter;
      
      public OperationReferenceImpl2(CPlusPlusAttribute attribute, CPlusPlusParameter parameter, String operationTemplate)
      {
        super(operationTemplate);
        _attribute = attribute;
        _parameter = parameter;
      }
      
      public void prepare(Map property)
      {
        _attribute.t_prepare(property);
        if (_parameter != null) {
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
      
      public String getParameterName()
      {
        return _parameter.t_getParameterName();
      }
    }

}
