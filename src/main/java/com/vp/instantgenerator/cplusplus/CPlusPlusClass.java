package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusCaseSensitiveNamingWarning;
import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusDuplicateAttributeWarning;
import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusDuplicateOperationWarning;
import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusReservedWordNameWarning;
import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.velocity.VelocityContext;

import v.bcia;
import v.tzj;
import v.ubb;

/**
 * A C++ class: perform adds the accessors of its attributes and associations to it, generate
 * writes its header and source file. The enum, struct and typedef kinds extend it.
 */
public class CPlusPlusClass extends CodeClass implements ICPlusPlusTemplateConstant {

    private ITemplateClass_TemplateDataType _type;
    private String _typeModifier;
    private TemplateTemplateTypeBindInfo _templateTypeBindInfo;

    public CPlusPlusClass(TemplateModelFactory factory, bcia model) {
        super(factory, model);
        // The type a typedef stands for is read like an attribute's.
        if (factory.hasId(this)) {
            _type = factory.constructType(model, "type");
            _typeModifier = model.getModelPropertyAsStringSelection("typeModifier");
            _templateTypeBindInfo = factory.constructBindInfo(model, "templateTypeBindInfo");
        }
    }

    public ITemplateClass_TemplateDataType getType() {
        return _type;
    }

    public String getTypeModifier() {
        return _typeModifier;
    }

    public TemplateTemplateTypeBindInfo getTemplateTypeBindInfo() {
        return _templateTypeBindInfo;
    }

    /** The template model's own generate, for the subclasses that write their files themselves. */
    protected Map superGenerate(Map args) {
        // Lets a subclass run the template model's generate or perform while skipping this class's
        // own version.
        return super.generate(args);
    }

    protected Map superPerform(Map args) {
        return super.perform(args);
    }

    /**
     * Writes "Name" + header-file-extension and "Name" + source-file-extension into the folder of
     * the package, or the result's root. A class nested in a class is written by its parent.
     */
    public Map generate(Map args) {
        getFactory().checkCanceled();
        // Writes the files once per object.
        if (getFactory().hasGenerated(this)) {
            return args;
        }
        superGenerate(args);
        if (!getFactory().hasId(this)) {
            return args;
        }
        ITemplateObject parent = getParent();
        if (parent instanceof CPlusPlusClass) {
            return args;
        }
        Map property = (Map) args.get("property");
        try {
            VelocityContext context = new VelocityContext();
            tzj.a(context, ubb.e());
            putContext(context, args, new CPlusPlusUtilities());
            context.put("associationImplementation", property.get("association-implementation"));
            context.put("cPlusPlusTemplate", property.get("c-plus-plus-template"));
            // Passed as the string "0": top-level output starts unindented.
            context.put("indentationLevel", "0");
            context.put("headerFileExtension", property.get("header-file-extension"));
            context.put("sourceFileExtension", property.get("source-file-extension"));
            // The header and the source share one context. A failure in the header also leaves the
            // source unwritten, because one catch covers both.
            writeFile(args, context, "header/CPlusPlusClass.vm", new String[0], t_getFileName() + property.get("header-file-extension"));
            writeFile(args, context, "cplusplus/CPlusPlusClass.vm", new String[0], t_getFileName() + property.get("source-file-extension"));
        } catch (Throwable t) {
            notifyGeneratingFailed(t);
        }
        return args;
    }

    public Map perform(Map args) {
        getFactory().checkCanceled();
        if (getFactory().hasPerformed(this)) {
            return args;
        }
        superPerform(args);
        Map property = (Map) args.get("property");
        // The property map is set before the merges below read it.
        t_prepare(property);
        p_addAttributes(property);
        p_addOperations(property);
        // Boolean.valueOf gives false for null or anything but "true" in any case, so the option
        // is off unless set.
        if (Boolean.valueOf((String) property.get("implement-abstract-operations")).booleanValue()) {
            p_inheritanceAttributes(property);
            p_inheritanceOperations(this, property);
        }
        // Runs after the inherited operations are copied, so clashes among those are removed too.
        removeInvalidAttributes(property);
        removeInvalidOperations(property);
        p_updateContainmentClasses();
        if (tzj.b((Map) tzj.c(property, "duplicatedName"), getId())) {
            warn(new CPlusPlusCaseSensitiveNamingWarning(this, getName()), this);
        }
        checkReservedWords(CPlusPlusUtilities.RESERVED_WORDS, object -> new CPlusPlusReservedWordNameWarning((ITemplateObject) object));
        return args;
    }

    /**
     * Drops the second of two attributes of one name, with a warning, then adds the attributes of
     * the association ends that this class is the association class of.
     */
    protected void p_addAttributes(Map property) {
        Set names = new HashSet();
        // Iterates a snapshot, so removing an attribute is safe; the first of a name stays.
        Object[] own = attributeArray();
        for (int i = 0; i < own.length; i++) {
            CPlusPlusAttribute attribute = (CPlusPlusAttribute) own[i];
            // Names are compared without the attribute prefix.
            if (!names.add(CPlusPlusUtilities.getAttributeCheckName(attribute.getName(), property))) {
                removeAttribute(attribute);
                warn(new CPlusPlusDuplicateAttributeWarning(this, attribute), attribute);
            }
        }
        for (Iterator i = associationClassIterator(); i.hasNext();) {
            Object associationClass = i.next();
            if (associationClass instanceof CPlusPlusAssociationClass) {
                CPlusPlusAttribute[] attributes = ((CPlusPlusAssociationClass) associationClass).p_getAttributes(this, property);
                for (int j = 0; j < attributes.length; j++) {
                    // Each association attribute is checked against the attributes present now,
                    // including the ones added just before it.
                    p_addAttribute(attributes[j], property);
                }
            }
        }
    }

    /** Adds an attribute unless one of the same name is there; a clash is reported as a warning. */
    protected boolean p_addAttribute(CPlusPlusAttribute attribute, Map property) {
        String name = CPlusPlusUtilities.getAttributeCheckName(attribute.getName(), property);
        for (Iterator i = attributeIterator(); i.hasNext();) {
            if (tzj.a(name, CPlusPlusUtilities.getAttributeCheckName(((TemplateAttribute) i.next()).getName(), property))) {
                warn(new CPlusPlusDuplicateAttributeWarning(this, attribute), attribute);
                return false;
            }
        }
        return addAttribute(attribute);
    }

    /** Adds the getters and setters of the attributes and of the association ends. */
    protected void p_addOperations(Map property) {
        Object[] attributes = attributeArray();
        for (int i = 0; i < attributes.length; i++) {
            // Attribute accessors are added before association operations, so on a clash the
            // accessor stays.
            CPlusPlusOperation[] operations = ((CPlusPlusAttribute) attributes[i]).p_getOperations(property);
            for (int j = 0; j < operations.length; j++) {
                p_addOperation(operations[j]);
            }
        }
        // Attribute accessors are added whatever this option says; only association operations
        // depend on it.
        if (!Boolean.valueOf((String) property.get("generate-association-operations")).booleanValue()) {
            return;
        }
        for (Iterator i = associationClassIterator(); i.hasNext();) {
            Object associationClass = i.next();
            if (associationClass instanceof CPlusPlusAssociationClass) {
                CPlusPlusOperation[] operations = ((CPlusPlusAssociationClass) associationClass).p_getOperations(this, property);
                for (int j = 0; j < operations.length; j++) {
                    p_addOperation(operations[j]);
                }
            }
        }
    }

    /** Adds an operation unless one with the same signature is there; a clash is reported as a warning. */
    protected boolean p_addOperation(CPlusPlusOperation operation) {
        // The operation already in the class stays; the new one is dropped.
        if (findOperation(this, operation) != null) {
            warn(new CPlusPlusDuplicateOperationWarning(this, operation), operation);
            return false;
        }
        return addOperation(operation);
    }

    private void warn(CPlusPlusWarning warning, ITemplateObject object) {
        getFactory().notifyWarningOccurred(warning.getMessage(), object, warning);
    }

    /** C++ classes inherit the attributes of their bases through the language, so none is copied. */
    protected void p_inheritanceAttributes(Map property) {
    }

    /**
     * Copies into the target the abstract operations of this class's bases (all operations of an
     * interface) that it does not declare itself, so the target implements them.
     */
    protected void p_inheritanceOperations(CPlusPlusClass target, Map property) {
        for (Iterator i = t_getBaseClasses().iterator(); i.hasNext();) {
            Object base = i.next();
            if (!(base instanceof CPlusPlusClass)) {
                continue;
            }
            CPlusPlusClass baseClass = (CPlusPlusClass) base;
            Object[] operations = baseClass.operationArray();
            for (int j = 0; j < operations.length; j++) {
                CPlusPlusOperation operation = (CPlusPlusOperation) operations[j];
                // Copies only abstract operations, or every operation of an interface, and only
                // those the target has no match for.
                if ((operation.isAbstract() || baseClass.isInterface()) && findOperation(target, operation) == null) {
                    // Copies the base's operation, so the base keeps its own abstract one; only
                    // the copy is made concrete.
                    CPlusPlusOperation copy = (CPlusPlusOperation) operation.cloneObject(true, tzj.e());
                    copy.setAbstract(false);
                    target.addOperation(copy);
                }
            }
            // Goes up the whole hierarchy into the same target. Nearer bases are handled first, so
            // a farther base's matching operation is skipped.
            baseClass.p_inheritanceOperations(target, property);
        }
    }

    /** Drops the second of two operations with one signature, with a warning. */
    public void removeInvalidOperations(Map property) {
        Object[] operations = operationArray();
        for (int i = 0; i < operations.length; i++) {
            TemplateOperation operation = (TemplateOperation) operations[i];
            // Drops an operation only when its match sits earlier in the snapshot, so the first of
            // each signature stays.
            TemplateOperation first = findOperation(this, operation);
            if (first != null && indexOf(operations, first) < i) {
                removeOperation(operation);
                warn(new CPlusPlusDuplicateOperationWarning(this, (CPlusPlusOperation) operation), operation);
            }
        }
    }

    private static int indexOf(Object[] array, Object o) {
        for (int i = 0; i < array.length; i++) {
            // Compares by identity, not equals.
            if (array[i] == o) {
                return i;
            }
        }
        return -1;
    }

    /** Makes the classes nested in this one take the same settings. */
    protected void p_updateContainmentClasses() {
        for (Iterator i = containmentClassIterator(); i.hasNext();) {
            Object inner = i.next();
            if (inner instanceof CPlusPlusClass) {
                ((CPlusPlusClass) inner).t_prepare(t_getProperty());
            }
        }
    }

    /** "class "; the struct, enum and typedef kinds return their own keyword. */
    public String t_getInterface() {
        return "class ";
    }

    /** The name of the class's files: the renamed name of a duplicate, else the name. */
    public String t_getFileName() {
        return duplicatedName();
    }

    /**
     * The path of the class's header, compared with the others' to find names that clash but for
     * case; a nested class, written in its outer class's files, is named within it.
     */
    public String t_getFilePath() {
        return t_getFilePathForCheckDuplicate(1);
    }

    public String t_getFilePathForCheckDuplicate(int i) {
        ITemplateObject parent = getParent();
        // A nested class's path is its outer class's path plus "::" and its name, e.g.
        // "Order.h::Line". A top-level class at i = 2 gives "Order__2.h".
        return parent instanceof CPlusPlusClass ? ((CPlusPlusClass) parent).t_getFilePath() + "::" + getName() : t_getFilePathForSetDuplicate(i) + ".h";
    }

    public String t_getFilePathForSetDuplicate(int i) {
        return i == 1 ? getName() : getName() + "__" + i;
    }

    /** The names of the enclosing packages, outermost first. */
    public List t_getNamespaces() {
        List namespaces = new ArrayList();
        for (ITemplateObject parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof CPlusPlusPackage) {
                // Inserting at the front puts the outermost package first. Enclosing classes are
                // skipped.
                namespaces.add(0, parent.getName());
            }
        }
        return namespaces;
    }

    /** The qualified name, e.g. "shop::Order::Line". */
    public String t_getFullName() {
        StringBuffer fullName = new StringBuffer();
        for (ITemplateObject parent = getParent(); parent != null; parent = parent.getParent()) {
            // Every parent counts, classes as well as packages: package shop, class Order and
            // nested Line give "shop::Order::Line".
            fullName.insert(0, parent.getName() + "::");
        }
        return fullName.append(getName()).toString();
    }

    /** The name qualified by the enclosing classes, e.g. "Order::Line". */
    public String t_getClassName() {
        ITemplateObject parent = getParent();
        return (parent instanceof CPlusPlusClass) ? ((CPlusPlusClass) parent).t_getClassName() + "::" + getName() : getName();
    }

    /** This class and the classes nested in it, at any depth. */
    public List t_getClassAndNestedClasses() {
        return withNestedClasses(this);
    }

    /** A class and the classes nested in it, at any depth. */
    public static List withNestedClasses(TemplateClass owner) {
        List classes = new ArrayList();
        classes.add(owner);
        for (Iterator i = owner.containmentClassIterator(); i.hasNext();) {
            // Depth first, each class before the classes nested in it.
            classes.addAll(withNestedClasses((TemplateClass) i.next()));
        }
        return classes;
    }

    /** The base classes and realized interfaces. */
    public List t_getBaseClasses() {
        List bases = memberTypes(this, true);
        // memberTypes lists generalizations, then realizations, first. Cutting at their combined
        // count keeps just those: 1 base and 2 interfaces keep the first 3 entries.
        bases.subList(generalizationClassCount() + realizationClassCount(), bases.size()).clear();
        return bases;
    }

    /** The base list of the declaration, e.g. " : public shop::Item"; "" for none. */
    public String t_getInheritance() {
        StringBuffer inheritance = new StringBuffer();
        for (Iterator i = t_getBaseClasses().iterator(); i.hasNext();) {
            // Every base must be a CPlusPlusClass for the cast. Gives " : public shop::Item,
            // public shop::Priced".
            inheritance.append(inheritance.length() == 0 ? " : public " : ", public ").append(((CPlusPlusClass) i.next()).t_getFullName());
        }
        return inheritance.toString();
    }

    /** The other top-level classes that the members of this class and of its nested classes name as their type. */
    public List t_getUsedClasses() {
        List used = new ArrayList();
        List classes = t_getClassAndNestedClasses();
        for (Iterator i = classes.iterator(); i.hasNext();) {
            for (Iterator j = memberTypes((TemplateClass) i.next(), false).iterator(); j.hasNext();) {
                Object type = j.next();
                // Skips this class and its nested classes, types already listed, and classes
                // nested in another class.
                if (type instanceof CPlusPlusClass && !classes.contains(type) && !used.contains(type) && !(((CPlusPlusClass) type).getParent() instanceof CPlusPlusClass)) {
                    used.add(type);
                }
            }
        }
        // Bases are left out because they appear in the inheritance list instead.
        used.removeAll(t_getBaseClasses());
        return used;
    }

    /**
     * The types that a class's attributes, operations and parameters name (null for none), after
     * its base classes and realized interfaces when bases is true.
     */
    public static List memberTypes(TemplateClass owner, boolean bases) {
        List types = new ArrayList();
        // With bases false, the loop condition fails at once and no base is listed.
        for (Iterator i = owner.generalizationClassIterator(); bases && i.hasNext();) {
            types.add(i.next());
        }
        for (Iterator i = owner.realizationClassIterator(); bases && i.hasNext();) {
            types.add(i.next());
        }
        for (Iterator i = owner.attributeIterator(); i.hasNext();) {
            types.add(((TemplateAttribute) i.next()).getType());
        }
        for (Iterator i = owner.operationIterator(); i.hasNext();) {
            TemplateOperation operation = (TemplateOperation) i.next();
            // A missing return type is added as null.
            types.add(operation.getReturnType());
            for (Iterator j = operation.parameterIterator(); j.hasNext();) {
                types.add(((TemplateParameter) j.next()).getType());
            }
        }
        return types;
    }
}
