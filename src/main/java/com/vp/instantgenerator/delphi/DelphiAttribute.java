/*
 * Models an attribute for Delphi code generation. The t_ methods render its names, type,
 * visibility, documentation and initial values as text, and p_getOperations builds setter and
 * getter operations for it. Most t_ methods read the class mode and property map stored by
 * t_prepare, so t_prepare has to run first; without a map, name lookups such as t_getSimpleName
 * dereference null. When an initial value refers to another attribute or operation, that object is
 * switched to interface mode for rendering and its earlier class mode is put back in a finally
 * block.
 */
package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter.GetterSetterReferenceResult;
import com.vp.instantgenerator.templatecodemodel.code.ICheckAttribute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

public class DelphiAttribute extends CodeAttribute implements IDelphiTemplateConstant {

    /**
     * Class mode for declarations: accessor prefixes stay unqualified and visibility is printed.
     */
    public static final String CLASS_MODE_INTERFACE = "INTERFACE";
    /**
     * Class mode for method bodies: the getter and setter prefixes gain the parent name and a dot,
     * and t_getVisibility returns empty.
     */
    public static final String CLASS_MODE_IMPLEMENTATION = "IMPLEMENTATION";

    /**
     * Both fields are written only by t_prepare and stay null until it is called.
     */
    private String _classMode;
    private Map _property;

    public DelphiAttribute(TemplateModelFactory factory, bcia metaModel) {
        super(factory, metaModel);
    }

    /**
     * Returns zero, one or two new operations, with the setter before the getter. It first
     * prepares this attribute in interface mode with the given map, so the accessor names below
     * are unqualified. For an attribute of type Boolean, the getter name is built from is and the
     * upper name, and the setter name from set and the upper name.
     */
    public DelphiOperation[] p_getOperations(Map property) {
        t_prepare(CLASS_MODE_INTERFACE, property);

        String setterName = DelphiUtilities.concatName(t_getSetterPrefix(), t_getUpperName());
        // Return type handed to the converter for the setter.
        ITemplateClass_TemplateDataType voidType = (ITemplateClass_TemplateDataType) getFactory().construct("void", "void", TemplateTextType.class);
        String getterName = DelphiUtilities.concatName(t_getGetterPrefix(), t_getUpperName());
        // Name lists passed to the converter; the getter list also holds the get-prefixed form,
        // which differs from getterName only when the type is Boolean.
        Collection setterName_theSameName = new ArrayList();
        Collection getterName_theSameName = new ArrayList();

        setterName_theSameName.add(setterName);
        getterName_theSameName.add(getterName);
        getterName_theSameName.add(DelphiUtilities.concatName("get", t_getUpperName()));
        // The callback decides which attribute of another class counts as matching. Its four
        // checks are joined with &&, so all of them must hold.
        GetterSetterReferenceResult result = CodeModelConverter.setGetterSetterReference((TemplateClass) getParent(), this,
                new ICheckAttribute() {

                    // Matches an attribute of a base class that this attribute's getter/setter would clash with
                    public boolean checkAttribute(TemplateClass templateClass, TemplateAttribute templateAttribute) {
                        DelphiAttribute attribute1 = (DelphiAttribute) DelphiAttribute.this;
                        DelphiClass parent = (DelphiClass) attribute1.getParent();
                        DelphiClass templateClass2 = (DelphiClass) templateClass;
                        DelphiAttribute templateAttribute2 = (DelphiAttribute) templateAttribute;

                        return attribute1.isStatic() == templateAttribute2.isStatic() &&
                                DelphiUtilities.equationName(attribute1.t_getSimpleName(), templateAttribute2.t_getSimpleName()) &&
                                templateClass2.containBaseClass(parent) &&
                                DelphiUtilities.isAccessible(templateAttribute2, attribute1);
                    }
                },
                getType(),
                getTypeModifier(),
                getTemplateTypeBindInfo(),
                setterName_theSameName, voidType, "DelphiAttribute_Set.vm",
                getterName_theSameName, "DelphiAttribute_Get.vm");
        // An accessor is built only when the attribute asks for it and the converter's result does
        // not flag it as changed.
        boolean createSetter = hasSetter() && !result.changedSetter;
        boolean createGetter = hasGetter() && !result.changedGetter;

        List operationList = tzj.d();
        if (createSetter) {
            // Setter: public, with one in-parameter named by the simple name and carrying the
            // attribute's type and modifier.
            DelphiOperation operation = (DelphiOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));

            operation.setName(setterName);
            operation.setVisibility("Public");

            DelphiParameter parameter = (DelphiParameter) getFactory().construct(new EmptyMetaModelElement("Parameter"));

            parameter.setName(t_getSimpleName());
            parameter.setType(getType());
            parameter.setTypeModifier(getTypeModifier());
            parameter.setDirection("in");
            operation.addParameter(parameter);
            operationList = tzj.b(operationList, operation).b();
            // The reference keeps this attribute and the Set template path, so rendering the
            // setter can call back into this attribute's name getters.
            operation.setReference(new AttributeOperationReference(this, "DelphiAttribute_Set.vm"));
        }

        if (createGetter) {
            // Getter: public, with no parameters, returning the attribute's type and modifier.
            DelphiOperation operation = (DelphiOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));

            operation.setName(getterName);
            operation.setVisibility("Public");
            operation.setReturnType(getType());
            operation.setReturnTypeModifier(getTypeModifier());
            operationList = tzj.b(operationList, operation).b();
            operation.setReference(new AttributeOperationReference(this, "DelphiAttribute_Get.vm"));
        }

        DelphiOperation[] operations = (DelphiOperation[]) tzj.a(operationList, DelphiOperation.class);
        return operations;
    }

    protected void setDocumentation(String documentation) {
        super.setDocumentation(documentation);
    }

    protected void setInitialValue(ITemplateObject initialValue) {
        super.setInitialValue(initialValue);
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

    /**
     * After the base values are applied, a final attribute becomes const, and final is then set to
     * mirror const, so both flags end equal.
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
     * Class-scoped constants keep their raw name. Any other attribute gets the attribute-prefix
     * from the property map added back onto its simple name.
     */
    public String t_getAttributeName() {
        if (isConst() && tzj.a("classifier", getScope())) {
            return getName();
        } else {
            return DelphiUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("attribute-prefix"));
        }
    }

    /**
     * Null until t_prepare runs; then neither implementation-mode check matches, so the interface
     * behaviour applies.
     */
    public String t_getClassMode() {
        return _classMode;
    }

    /**
     * Returns const followed by a space, or empty, ready to be placed before the declaration.
     */
    public String t_getConst() {
        String constText = "";

        if (isConst()) {
            constText = "const ";
        }

        return constText;
    }

    /**
     * Builds the assignment line for a constructor body, only for non-const attributes; const ones
     * take their value through t_getInitialValue instead. A text value gives the form name :=
     * text. An attribute or operation in the same class is used bare, one in another class is
     * qualified by that class's full name, and an inaccessible one is wrapped in {* *} so Delphi
     * reads the line as a brace comment.
     */
    public String t_getConstructorInitialValue() {
        String text = "";

        if (!isConst()) {
            ITemplateObject initialValue = getInitialValue();

            if (tzj.a(initialValue)) {
                text = "";
            } else if (initialValue instanceof TemplateText) {
                TemplateText initialText = (TemplateText) initialValue;

                if (tzj.a((Object) initialText.getName())) {
                    text = "";
                } else {
                    text = t_getAttributeName() + " := " + initialText.getName();
                }
            } else if (initialValue instanceof DelphiAttribute) {
                DelphiAttribute initialAttribute = (DelphiAttribute) initialValue;
                Map property = t_getProperty();
                String classMode = initialAttribute.t_getClassMode();

                // The referenced attribute is rendered in interface mode with this attribute's
                // map. The finally block restores its earlier class mode even if rendering throws,
                // but its property map stays the one passed here.
                try {
                    initialAttribute.t_prepare(CLASS_MODE_INTERFACE, property);
                    if (DelphiUtilities.isAccessible(this, initialAttribute)) {
                        DelphiClass parent1 = (DelphiClass) getParent();
                        DelphiClass parent2 = (DelphiClass) initialAttribute.getParent();

                        if (parent1.equals(parent2)) {
                            text = t_getAttributeName() + " := " + initialAttribute.t_getAttributeName();
                        } else {
                            // The other class is prepared with the same map before its full name
                            // is read.
                            parent2.t_prepare(property);

                            String parent2FullName = parent2.t_getFullName();
                            text = t_getAttributeName() + " := " + parent2FullName + "." + initialAttribute.t_getAttributeName();
                        }
                    } else {
                        text = "{* " + t_getAttributeName() + " := " + initialAttribute.t_getAttributeName() + " *}";
                    }
                } finally {
                    initialAttribute.t_prepare(classMode, property);
                }
            } else if (initialValue instanceof DelphiOperation) {
                DelphiOperation initialOperation = (DelphiOperation) initialValue;
                Map property = t_getProperty();
                String classMode = initialOperation.t_getClassMode();

                try {
                    initialOperation.t_prepare(CLASS_MODE_INTERFACE, property);
                    if (DelphiUtilities.isAccessible(this, initialOperation)) {
                        DelphiClass parent1 = (DelphiClass) getParent();
                        DelphiClass parent2 = (DelphiClass) initialOperation.getParent();

                        if (parent1.equals(parent2)) {
                            text = t_getAttributeName() + " := " + initialOperation.t_getName() + "()";
                        } else {
                            parent2.t_prepare(property);

                            String parent2FullName = parent2.t_getFullName();
                            text = t_getAttributeName() + " := " + parent2FullName + "." + initialOperation.t_getName() + "()";
                        }
                    } else {
                        text = "{* " + t_getAttributeName() + " := " + initialOperation.t_getName() + "() *}";
                    }
                } finally {
                    initialOperation.t_prepare(classMode, property);
                }
            } else {
                // Any other kind of object falls back to its plain name.
                text = t_getAttributeName() + " := " + initialValue.getName();
            }
        }

        return text;
    }

    /**
     * When the tzj.a test on the text fails, tzj.g() is appended to it; otherwise the result is
     * empty.
     */
    public String t_getDocumentation() {
        String doc = DelphiAttribute.this.getDocumentation();
        String documentation = "";

        if (tzj.a((Object) doc)) {
            documentation = "";
        } else {
            documentation = doc + tzj.g();
        }

        return documentation;
    }

    /**
     * Splits the documentation with tzj.d and rebuilds it with indent in front of each piece. doc
     * doubles as the accumulator: each pass joins the text built so far, tzj.g() and the next
     * indented piece. For pieces A and B the result is indent+A, tzj.g(), indent+B, tzj.g().
     */
    public String t_getDocumentation(String indent) {
        String doc = t_getDocumentation();
        String documentation = "";

        if (tzj.a((Object) doc)) {
            documentation = "";
        } else {
            String[] docs = tzj.d(doc);

            for (int i = 0; i < docs.length; i++) {
                String NEW_LINE = "";

                if (i == 0) {
                    NEW_LINE = "";
                } else {
                    NEW_LINE = doc + tzj.g();
                }
                doc = NEW_LINE + indent + docs[i];
            }
            documentation = doc + tzj.g();
        }

        return documentation;
    }

    /**
     * Boolean attributes use is and all others use get. In implementation mode the parent name and
     * a dot go in front, for example TFoo.get when the parent is named TFoo.
     */
    public String t_getGetterPrefix() {
        String getterPrefix = null;

        if ("Boolean".equals(t_getTypeName())) {
            getterPrefix = "is";
        } else {
            getterPrefix = "get";
        }

        if (CLASS_MODE_IMPLEMENTATION.equals(t_getClassMode())) {
            ITemplateObject parent = getParent();

            if (parent != null) {
                getterPrefix = parent.getName() + "." + getterPrefix;
            }
        }

        return getterPrefix;
    }

    /**
     * Counterpart of t_getConstructorInitialValue for const attributes; non-const ones return
     * empty. It renders the " = value" suffix of a declaration and resolves texts, attributes and
     * operations in the same way. The inaccessible case yields {* = ... *} with no leading space.
     */
    public String t_getInitialValue() {
        if (!isConst()) {
            return "";
        }

        String initialValueString = "";
        ITemplateObject initialValue = getInitialValue();

        if (tzj.a(initialValue)) {
            initialValueString = "";
        } else if (initialValue instanceof TemplateText) {
            TemplateText initialText = (TemplateText) initialValue;

            if (tzj.a((Object) initialText.getName())) {
                initialValueString = "";
            } else {
                initialValueString = " = " + initialText.getName();
            }
        } else if (initialValue instanceof DelphiAttribute) {
            DelphiAttribute initialAttribute = (DelphiAttribute) initialValue;
            Map property = t_getProperty();
            String classMode = initialAttribute.t_getClassMode();

            try {
                initialAttribute.t_prepare(CLASS_MODE_INTERFACE, property);
                if (DelphiUtilities.isAccessible(this, initialAttribute)) {
                    DelphiClass parent1 = (DelphiClass) getParent();
                    DelphiClass parent2 = (DelphiClass) initialAttribute.getParent();

                    if (parent1.equals(parent2)) {
                        initialValueString = " = " + initialAttribute.t_getAttributeName();
                    } else {
                        parent2.t_prepare(property);

                        String parent2Name = parent2.t_getFullName();
                        initialValueString = " = " + parent2Name + "." + initialAttribute.t_getAttributeName();
                    }
                } else {
                    initialValueString = "{* = " + initialAttribute.t_getAttributeName() + " *}";
                }
            } finally {
                initialAttribute.t_prepare(classMode, property);
            }
        } else if (initialValue instanceof DelphiOperation) {
            DelphiOperation initialOperation = (DelphiOperation) initialValue;
            Map property = t_getProperty();
            String classMode = initialOperation.t_getClassMode();

            try {
                initialOperation.t_prepare(CLASS_MODE_INTERFACE, property);
                if (DelphiUtilities.isAccessible(this, initialOperation)) {
                    DelphiClass parent1 = (DelphiClass) getParent();
                    DelphiClass parent2 = (DelphiClass) initialOperation.getParent();

                    if (parent1.equals(parent2)) {
                        initialValueString = " = " + initialOperation.t_getName() + "()";
                    } else {
                        parent2.t_prepare(property);

                        String parent2Name = parent2.t_getFullName();
                        initialValueString = " = " + parent2Name + "." + initialOperation.t_getName() + "()";
                    }
                } else {
                    initialValueString = "{* = " + initialOperation.t_getName() + "() *}";
                }
            } finally {
                initialOperation.t_prepare(classMode, property);
            }
        } else {
            initialValueString = " = " + initialValue.getName();
        }

        return initialValueString;
    }

    /**
     * Adds local-variable-prefix from the property map to the simple name.
     */
    public String t_getLocalName() {
        Map property = t_getProperty();
        String localVariablePrefix = (String) property.get("local-variable-prefix");
        return DelphiUtilities.addPrefix(t_getSimpleName(), localVariablePrefix);
    }

    /**
     * Upper and lower forms of the simple name; the upper form builds the accessor names in
     * p_getOperations.
     */
    public String t_getLowerName() {
        return DelphiUtilities.firstLower(t_getSimpleName());
    }

    /**
     * Adds parameter-prefix from the property map to the simple name.
     */
    public String t_getParameterName() {
        Map property = t_getProperty();
        String parameterPrefix = (String) property.get("parameter-prefix");
        return DelphiUtilities.addPrefix(t_getSimpleName(), parameterPrefix);
    }

    /**
     * The map stored by t_prepare; the initial-value renderers pass this same map on to the
     * objects they reference.
     */
    public Map t_getProperty() {
        return _property;
    }

    /**
     * Starts as set and is qualified by the parent name in implementation mode, like the getter
     * prefix.
     */
    public String t_getSetterPrefix() {
        String setterPrefix = "set";

        if (CLASS_MODE_IMPLEMENTATION.equals(t_getClassMode())) {
            ITemplateObject parent = getParent();

            if (parent != null) {
                setterPrefix = parent.getName() + "." + setterPrefix;
            }
        }

        return setterPrefix;
    }

    /**
     * Strips attribute-prefix from the stored name; t_getAttributeName adds it back. The simple
     * name is the base for the accessor, parameter and local names.
     */
    public String t_getSimpleName() {
        return DelphiUtilities.removePrefix(getName(), (String) t_getProperty().get("attribute-prefix"));
    }

    /**
     * A DelphiClass type contributes its full name and any other type its name. The property
     * default-attribute-type is used when that name is empty, before any array wrapping is
     * applied.
     */
    public String t_getTypeName() {
        ITemplateClass_TemplateDataType type = getType();
        String typeName = "";

        if (type != null) {
            if (type instanceof DelphiClass) {
                DelphiClass clazz = (DelphiClass) type;
                typeName = clazz.t_getFullName();
            } else {
                typeName = type.getName();
            }
        }

        if (tzj.a((Object) typeName)) {
            Map property = t_getProperty();
            typeName = (String) property.get("default-attribute-type");

            if (tzj.a((Object) typeName)) {
                typeName = "";
            }
        }

        if (!tzj.a((Object) typeName)) {
            String typeModifier = getTypeModifier();

            // Only an even-length modifier is read in pairs. For type Integer, [][] gives Array Of
            // Array Of Integer, while []() resets the count at the second pair and leaves Integer
            // unchanged.
            if (!tzj.a((Object) typeModifier) && typeModifier.length() % 2 == 0) {
                // each "[]" pair in the modifier adds one array dimension; anything else means no array
                int dimension = 0;

                for (int i = 1; i < typeModifier.length(); i += 2) {
                    if (typeModifier.substring(i - 1, i + 1).equals("[]")) {
                        dimension++;
                    } else {
                        dimension = 0;
                        break;
                    }
                }

                for (int i = 0; i < dimension; i++) {
                    typeName = "Array Of " + typeName;
                }
            }
        }

        return typeName;
    }

    /**
     * Colon separator for declarations, omitted when there is no type name.
     */
    public String t_getTypeNamePrefix() {
        if (tzj.a((Object) t_getTypeName())) {
            return "";
        } else {
            return ":";
        }
    }

    public String t_getUpperName() {
        return DelphiUtilities.firstUpper(t_getSimpleName());
    }

    /**
     * In implementation mode visibility is dropped; otherwise it is printed followed by a space.
     */
    public String t_getVisibility() {
        String visibility = "";

        if (CLASS_MODE_IMPLEMENTATION.equals(t_getClassMode())) {
            visibility = "";
        } else {
            String scopeText = getVisibility();

            if (tzj.a((Object) scopeText)) {
                visibility = "";
            } else {
                visibility = scopeText + " ";
            }
        }

        return visibility;
    }

    /**
     * True for a non-const attribute whose initial value fails both tzj.a tests. These are the
     * same tests under which t_getConstructorInitialValue returns empty.
     */
    public boolean t_isConstructorAttribute() {
        ITemplateObject initialValue = getInitialValue();

        return !(tzj.a(initialValue) | (initialValue instanceof TemplateText && tzj.a((Object) initialValue.getName()))) && !isConst();
    }

    /**
     * False whenever the parent is not a DelphiClass, including when there is no parent.
     */
    public boolean t_isParentInterface() {
        ITemplateObject parent = getParent();

        if (parent instanceof DelphiClass) {
            DelphiClass clazz = (DelphiClass) parent;
            return clazz.isInterface();
        }

        return false;
    }

    /**
     * Besides the normal call before rendering, the initial-value renderers use this to switch a
     * referenced object's mode and then restore it.
     */
    public void t_prepare(String classMode, Map property) {
        _classMode = classMode;
        _property = property;
    }
}
