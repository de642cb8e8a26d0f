package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.cplusplus.CPlusPlusClass;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.velocity.VelocityContext;

import v.bcia;
import v.tzj;
import v.ucp;

/**
 * An IDL interface, value type or exception: perform adds the accessors of its attributes and
 * associations, generate writes Name.idl and the files of the array value types it uses.
 */
public class IdlClass extends CodeClass implements IIdlTemplateConstant {

    public static final String STEREOTYPE_EXCEPTION = "exception";


    public IdlClass(TemplateModelFactory factory, bcia model) {
        super(factory, model);
    }

    public Map generate(Map args) {
        getFactory().checkCanceled();
        if (getFactory().hasGenerated(this)) {
            return args;
        }
        super.generate(args);
        if (!getFactory().hasId(this)) {
            return args;
        }
        Map property = (Map) args.get("property");
        t_prepare(property);
        try {
            VelocityContext context = new VelocityContext();
            tzj.a(context, ucp.e());
            putContext(context, args, new IdlUtilities());
            writeFile(args, context, "IdlClass.vm", new String[0], t_getFileName() + ".idl");
        } catch (Throwable t) {
            notifyGeneratingFailed(t);
        }
        for (Iterator i = t_getArrayTypes().iterator(); i.hasNext();) {
            ((IdlArrayType) i.next()).generate(args);
        }
        return args;
    }

    public Map perform(Map args) {
        getFactory().checkCanceled();
        if (getFactory().hasPerformed(this)) {
            return args;
        }
        super.perform(args);
        Map property = (Map) args.get("property");
        t_prepare(property);
        for (Iterator i = associationClassIterator(); i.hasNext();) {
            Object associationClass = i.next();
            if (associationClass instanceof IdlAssociationClass) {
                IdlAttribute[] attributes = ((IdlAssociationClass) associationClass).p_getAttributes(this, property);
                for (int j = 0; j < attributes.length; j++) {
                    p_addAttribute(attributes[j], property);
                }
            }
        }
        Object[] attributes = attributeArray();
        for (int i = 0; i < attributes.length; i++) {
            addOperationsUnlessDeclared(((IdlAttribute) attributes[i]).p_getOperations(property));
        }
        if (Boolean.valueOf((String) property.get("generate-association-operations")).booleanValue()) {
            for (Iterator i = associationClassIterator(); i.hasNext();) {
                Object associationClass = i.next();
                if (associationClass instanceof IdlAssociationClass) {
                    addOperationsUnlessDeclared(((IdlAssociationClass) associationClass).p_getOperations(this, property));
                }
            }
        }
        removeInvalidAttributes(property);
        return args;
    }

    /** Adds an attribute unless one of the same name is there; a clash is reported as a warning. */
    protected boolean p_addAttribute(IdlAttribute attribute, Map property) {
        String name = IdlUtilities.getAttributeCheckName(attribute.getName(), property);
        for (Iterator i = attributeIterator(); i.hasNext();) {
            if (tzj.a(name, IdlUtilities.getAttributeCheckName(((TemplateAttribute) i.next()).getName(), property))) {
                warnDuplicate("ignore duplicate attribute", attribute);
                return false;
            }
        }
        return addAttribute(attribute);
    }

    public boolean isException() {
        return hasStereotypeIgnoreCase(STEREOTYPE_EXCEPTION);
    }

    /** "exception", "enum" for an «enum» or «enumeration», "interface" for an «Interface», else "valuetype". */
    public String t_getKind() {
        if (isException()) {
            return "exception";
        }
        return hasStereotypeIgnoreCase("enum") || hasStereotypeIgnoreCase("enumeration") ? "enum" : isInterface() ? "interface" : "valuetype";
    }

    /** ": Base" for the base classes, and " supports I" for the interfaces a value type realizes. */
    public String t_getInheritance() {
        List bases = new ArrayList();
        List supported = new ArrayList();
        for (Iterator i = generalizationClassIterator(); i.hasNext();) {
            bases.add("::" + ((IdlClass) i.next()).t_getFullName());
        }
        for (Iterator i = realizationClassIterator(); i.hasNext();) {
            (isInterface() ? bases : supported).add("::" + ((IdlClass) i.next()).t_getFullName());
        }
        String inheritance = bases.isEmpty() ? "" : " : " + String.join(", ", bases);
        return supported.isEmpty() ? inheritance : inheritance + " supports " + String.join(", ", supported);
    }

    public String t_getFileName() {
        return duplicatedName();
    }

    /** The names of the enclosing packages, outermost first; a nested class stands beside its class. */
    public List t_getModules() {
        List modules = new ArrayList();
        for (ITemplateObject parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof IdlPackage) {
                modules.add(0, parent.getName());
            }
        }
        return modules;
    }

    /** The enclosing packages' scoped name, e.g. "shop::sales"; "" for none. */
    public String t_getFullPackage() {
        return String.join("::", t_getModules());
    }

    /** The scoped name, e.g. "shop::Order". */
    public String t_getFullName() {
        String fullPackage = t_getFullPackage();
        return fullPackage.length() == 0 ? getName() : fullPackage + "::" + getName();
    }

    /** The value types of the arrays that the attributes, parameters and return types hold. */
    public List t_getArrayTypes() {
        List arrayTypes = new ArrayList();
        IdlModelConverter converter = (IdlModelConverter) getModelConverter();
        for (Iterator i = attributeIterator(); i.hasNext();) {
            TemplateAttribute attribute = (TemplateAttribute) i.next();
            addArrayType(arrayTypes, converter, attribute.getType(), attribute.getTypeModifier());
        }
        for (Iterator i = operationIterator(); i.hasNext();) {
            TemplateOperation operation = (TemplateOperation) i.next();
            addArrayType(arrayTypes, converter, operation.getReturnType(), operation.getReturnTypeModifier());
            for (Iterator j = operation.parameterIterator(); j.hasNext();) {
                TemplateParameter parameter = (TemplateParameter) j.next();
                addArrayType(arrayTypes, converter, parameter.getType(), parameter.getTypeModifier());
            }
        }
        return arrayTypes;
    }

    private void addArrayType(List arrayTypes, IdlModelConverter converter, ITemplateObject type, String typeModifier) {
        int dimensions = tzj.a((Object) typeModifier) ? 0 : typeModifier.split("\\[", -1).length - 1;
        if (type != null && dimensions > 0) {
            IdlArrayType arrayType = converter.toArrayType(type, dimensions, t_getProperty());
            if (!arrayTypes.contains(arrayType)) {
                arrayTypes.add(arrayType);
            }
        }
    }

    /** The files to include: of the other classes that the members use, and of the array value types. */
    public List t_getIncludes() {
        List includes = new ArrayList();
        List types = CPlusPlusClass.memberTypes(this, true);
        for (Iterator i = types.iterator(); i.hasNext();) {
            Object type = i.next();
            if (type instanceof IdlClass && type != this && !includes.contains(((IdlClass) type).t_getFileName() + ".idl")) {
                ((IdlClass) type).t_prepare(t_getProperty());
                includes.add(((IdlClass) type).t_getFileName() + ".idl");
            }
        }
        for (Iterator i = t_getArrayTypes().iterator(); i.hasNext();) {
            includes.add(((IdlArrayType) i.next()).getName() + ".idl");
        }
        return includes;
    }
}
