/*
 * Supplies the Python naming and code text that templates use for one model attribute: the stored
 * name with private "__" and configured prefixes, accessor names, the initial-value assignment and
 * prefixed documentation lines. p_getOperations adds setter and getter operations unless
 * CodeModelConverter links an existing operation to that role, and binds each accessor to a
 * template through a reference object. The property map saved by t_prepare is shared state that
 * the prefix-based name methods read, so t_prepare must run before them. The nested reference
 * classes pass prepare calls on to the attribute and parameter, so a template can ask them for
 * names.
 */
package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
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

/** 
 * Python Attribute
 */
public class PythonAttribute extends CodeAttribute implements IPythonTemplateConstant
{
    public PythonAttribute(TemplateModelFactory modelFactory, bcia attribute)
    {
        super(modelFactory, attribute);
    }

    /**
     * Prepares with the given properties, lets CodeModelConverter bind existing class operations
     * as accessors, and then creates a new operation only for each accessor role the attribute has
     * that no existing operation now fills.
     */
    public PythonOperation[] p_getOperations(Map properties)
    {
        t_prepare(properties);

        String setterName = PythonUtilities.concatName(t_getSetterPrefix(), t_getUpperName());
        ITemplateClass_TemplateDataType voidType = (ITemplateClass_TemplateDataType)getFactory()
            .construct("void", "void", TemplateTextType.class);
        String getterName = PythonUtilities.concatName(t_getGetterPrefix(), t_getUpperName());
        
        // The getter filter names both the chosen getter and "get" plus the upper name, so a
        // boolean attribute whose prefix is "is" also matches an existing "get" method.
        Collection accessorFilter1 = new ArrayList();
        Collection accessorFilter2 = new ArrayList();
        accessorFilter1.add(setterName);
        accessorFilter2.add(getterName);
        accessorFilter2.add(PythonUtilities.concatName("get", t_getUpperName()));
        // The setter side gets a void return type and the set template; the result's changed flags
        // tell which roles an existing operation now fills.
        CodeModelConverter.GetterSetterReferenceResult changed = CodeModelConverter.setGetterSetterReference(
            (TemplateClass)getParent(),
            this,
            new AccessorReferenceCreator(this),
            getType(), getTypeModifier(),
            getTemplateTypeBindInfo(),
            accessorFilter1,
            voidType,
            "PythonAttribute_Set.vm",
            accessorFilter2,
            "PythonAttribute_Get.vm");
        // Build an accessor only when the attribute asks for it and no existing operation took the
        // role, so a class never gets a second method with the same job.
        boolean createSetter = hasSetter() && !changed.changedSetter;
        boolean createGetter = hasGetter() && !changed.changedGetter;
        List operations = tzj.d();
        if (createSetter)
        {
            // The factory is expected to return Python types here; any other type fails the cast
            // with a ClassCastException.
            PythonOperation method = (PythonOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
            method.setName(setterName);
            PythonParameter parameter = (PythonParameter)getFactory().construct(new EmptyMetaModelElement(
                "Parameter"));
            // The parameter uses the simple name without the attribute prefix, and copies the
            // attribute's type and type modifier.
            parameter.setName(t_getSimpleName());
            parameter.setType(getType());
            parameter.setTypeModifier(getTypeModifier());
            method.addParameter(parameter);
            method.setDocumentation(getModelConverter()
                .convertDocumentation(method, method.getDocumentation(), properties));
            operations = tzj.b(operations, method).b();
            // The reference lets the set template get the attribute and parameter names from this
            // attribute.
            method.setReference(new OperationReferenceImpl(this, "PythonAttribute_Set.vm"));
        }
        if (createGetter)
        {
            PythonOperation method = (PythonOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
            // Same name as getterName above; the getter takes no parameters and returns the
            // attribute's type with its modifier.
            method.setName(PythonUtilities.concatName(t_getGetterPrefix(), t_getUpperName()));
            method.setReturnType(getType());
            method.setReturnTypeModifier(getTypeModifier());
            method
                .setDocumentation(getModelConverter()
                    .convertDocumentation(method, method.getDocumentation(), properties));
            operations = tzj.b(operations, method).b();
            method.setReference(new OperationReferenceImpl(this, "PythonAttribute_Get.vm"));
        }
        return (PythonOperation[])tzj.a(operations, PythonOperation.class);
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

    /**
     * After the base values are set, const becomes true if either const or final was set, and
     * final is then copied from it. If isConst reads back what setConst stored, both flags end up
     * equal.
     */
    public void setValuesByLanguagesOrder()
    {
        super.setValuesByLanguagesOrder();
        setConst(isConst() || isFinal());
        setFinal(isConst());

    }

    protected void setVisibility(String visibility)
    {
        super.setVisibility(visibility);
    }

    /**
     * Private names get "__" first. Example: a private final attribute of classifier scope named
     * MAX becomes "__" plus MAX, with the full name kept, while a private instance attribute gets
     * "__" plus the attribute-prefix before its simple name. A non-private final classifier
     * attribute keeps its model name unchanged.
     */
    public String t_getAttributeName()
    {
        if ("private".equals(getVisibility()))
            if (isFinal() && tzj.a("classifier", getScope()))
                return PythonUtilities.addPrefix(getName(), "__");
            else
                return PythonUtilities.addPrefix(t_getSimpleName(), "__" + t_getProperty().get("attribute-prefix"));

        if (isFinal() && tzj.a("classifier", getScope()))
            return getName();
        else
            return PythonUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("attribute-prefix"));
    }

    /**
     * Gives an empty string instead of the stored documentation whenever tzj.a accepts that value.
     */
    public String t_getDocumentation()
    {
        String documentation = getDocumentation();
        if (tzj.a((Object)documentation))
            documentation = "";
        return documentation;
    }

    /**
     * Each iteration rebuilds the text, and the first one drops the whole original. Example:
     * prefix "# " with pieces "a" and "b" gives tzj.g() + "# a" + tzj.g() + "# b", so a separator
     * also comes before the first line.
     */
    public String t_getDocumentation(String prefix)
    {
        String documentation = t_getDocumentation();
        if (tzj.a((Object)documentation))
            return "";
        String lines[] = tzj.d(documentation);
        for (int i = 0; i < lines.length; i++)
            documentation = ((i == 0) ? "" : documentation + tzj.g()) + prefix + lines[i];

        return tzj.g() + documentation;
    }

    public String t_getGetterName()
    {
        return PythonUtilities.concatName(t_getGetterPrefix(), t_getUpperName());
    }

    /**
     * Only a boolean type whose modifier passes the tzj.a check gets the "is" prefix; every other
     * attribute uses "get".
     */
    public String t_getGetterPrefix()
    {
        if ("boolean".equals(t_getTypeName()) && tzj.a((Object)getTypeModifier()))
            return "is";
        else
            return "get";
    }

    /**
     * Builds the text placed after the attribute name. A TemplateText gives " = " plus its text. A
     * referenced attribute or operation is named directly when it is in the same class, and
     * through its class's full name when it is in another class. A target that is not accessible
     * is written between "###" markers.
     */
    public String t_getInitialValue()
    {
        if (tzj.a(getInitialValue()) | ((getInitialValue() instanceof TemplateText) && tzj.a((Object)getInitialValue().getName())))
            return " = None";

        ITemplateObject initValue = getInitialValue();
        String javaInitialValue = null;
        if (tzj.a(initValue))
            javaInitialValue = "";
        else
            if (initValue instanceof TemplateText)
            {
                TemplateText text = (TemplateText)initValue;
                if (tzj.a((Object)text.getName()))
                    javaInitialValue = "";
                else
                    javaInitialValue = " = " + text.getName();
            }
            else
                if (initValue instanceof PythonAttribute)
                {
                    PythonAttribute attribute = (PythonAttribute)initValue;
                    Map properties = t_getProperty();
                    // The target gets this attribute's properties before its name is read, because
                    // t_getAttributeName depends on the prefix settings.
                    attribute.t_prepare(properties);

                    if (PythonUtilities.isAccessible(this, attribute))
                    {
                        PythonClass thisClass = (PythonClass)getParent();
                        PythonClass attrClass = (PythonClass)attribute.getParent();

                        // Example: if B's attribute is set to A's public constant MAX, the classes
                        // differ and the text is " = " + A's full name + ".MAX".
                        if (thisClass.equals(attrClass))
                            javaInitialValue = " = " + attribute.t_getAttributeName();
                        else
                        {
                            // The other class is prepared first so that its full name is built
                            // from the same properties.
                            attrClass.t_prepare(properties);
                            String className = attrClass.t_getFullName();
                            javaInitialValue = " = " + className + "." + attribute.t_getAttributeName();
                        }
                    }
                    else
                        javaInitialValue = "### = " + attribute.t_getAttributeName() + " ###";
                }
                else
                    if (initValue instanceof PythonOperation)
                    {
                        PythonOperation operation = (PythonOperation)initValue;
                        Map properties = t_getProperty();
                        operation.t_prepare(properties);

                        if (PythonUtilities.isAccessible(this, operation))
                        {
                            PythonClass thisClass = (PythonClass)getParent();
                            PythonClass operationClass = (PythonClass)operation.getParent();

                            // An operation used as a value is written as a call with no arguments,
                            // so the attribute takes its return value.
                            if (thisClass.equals(operationClass))
                                javaInitialValue = " = " + operation.t_getName() + "()";
                            else
                            {
                                operationClass.t_prepare(properties);
                                String className = operationClass.t_getFullName();
                                javaInitialValue = " = " + className + "." + operation.t_getName() + "()";
                            }
                        }
                        else
                            javaInitialValue = "### = " + operation.t_getName() + "() ###";
                    }
                    else
                        javaInitialValue = " = " + initValue.getName();
        return javaInitialValue;
    }

    public String t_getLowerName()
    {
        return PythonUtilities.firstLower(t_getSimpleName());
    }

    public String t_getParameterName()
    {
        // Puts the configured parameter-prefix before the simple name; setter templates use this
        // as the argument name.
        return PythonUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("parameter-prefix"));
    }

    public Map t_getProperty()
    {
        return _property;
    }

    public String t_getSetterName()
    {
        return PythonUtilities.concatName(t_getSetterPrefix(), t_getUpperName());
    }

    public String t_getSetterPrefix()
    {
        return "set";
    }

    public String t_getSimpleName()
    {
        // Every derived name starts here, so the attribute-prefix set in the properties decides
        // all accessor, parameter and stored names.
        return PythonUtilities.removePrefix(getName(), (String)t_getProperty().get("attribute-prefix"));
    }

    public String t_getTypeName()
    {
        // Gives "" when there is no type, so the "boolean" check in t_getGetterPrefix does not
        // fail on a missing type.
        ITemplateClass_TemplateDataType type = getType();
        if (type != null)
            return type.getName();
        else
            return "";
    }

    public String t_getUpperName()
    {
        return PythonUtilities.firstUpper(t_getSimpleName());
    }

    public boolean t_isClassifierScope()
    {
        return "classifier".equals(getScope());
    }

    public boolean t_isParentInterface()
    {
        // Only a PythonClass parent can count as an interface; any other parent gives false.
        ITemplateObject parent = (ITemplateObject)getParent();
        if (parent instanceof PythonClass)
            return ((PythonClass)parent).isInterface();
        else
            return false;
    }

    public void t_prepare(Map properties)
    {
        // Keeps the caller's map itself, and a later call replaces it. The field stays null until
        // this method runs.
        _property = properties;
    }

    private Map _property;

    /**
     * Reference for accessors that p_getOperations creates; the parameter name comes from the
     * attribute's parameter-prefix rule.
     */
    static class OperationReferenceImpl extends TemplateOperation.Reference
    {

        public OperationReferenceImpl(PythonAttribute attribute, String templateFile)
        {
            super(templateFile);
            _attribute = attribute;
        }

        public void prepare(Map properties)
        {
            _attribute.t_prepare(properties);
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

        final PythonAttribute _attribute;
    }

    /**
     * Reference for an existing operation bound as an accessor; the parameter name comes from that
     * operation's own parameter.
     */
    static class OperationReferenceImpl2 extends TemplateOperation.Reference
    {

        public OperationReferenceImpl2(PythonAttribute attribute, PythonParameter parameter, String templateFile)
        {
            super(templateFile);
            _attribute = attribute;
            _parameter = parameter;
        }

        public void prepare(Map properties)
        {
            _attribute.t_prepare(properties);
            // A getter has no parameter, so only the attribute is prepared in that case.
            if (_parameter != null)
                _parameter.t_prepare(properties);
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

        private PythonAttribute _attribute;
        private PythonParameter _parameter;
    }

    /**
     * Gives an existing operation that serves as the attribute's getter or setter the reference to the
     * accessor template, with the setter's own parameter.
     */
    static class AccessorReferenceCreator extends CodeModelConverter.GetterSetterReferenceCreator
    {
        private final PythonAttribute _attribute;

        AccessorReferenceCreator(PythonAttribute attribute)
        {
            _attribute = attribute;
        }

        /**
         * The template parameter is cast to PythonParameter, so any other parameter type fails; a
         * null parameter passes the cast unchanged.
         */
        public TemplateOperation.Reference create(TemplateAttribute attribute, TemplateParameter parameter, String templateName)
        {
            return new OperationReferenceImpl2(_attribute, (PythonParameter)parameter, templateName);
        }
    }
}
