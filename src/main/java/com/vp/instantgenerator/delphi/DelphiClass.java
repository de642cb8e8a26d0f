package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.cplusplus.CPlusPlusClass;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bcia;

/**
 * A Delphi class or interface: perform adds the accessors of its attributes and associations to
 * it. Its package's unit (DelphiPackage.vm) writes it.
 */
public class DelphiClass extends CodeClass implements IDelphiTemplateConstant {


    public DelphiClass(TemplateModelFactory factory, bcia model) {
        super(factory, model);
    }

    /**
     * A second call returns at once, so the accessors are never added twice.
     */
    public Map perform(Map args) {
        // Checked first, so a cancel stops the run before this class is changed.
        getFactory().checkCanceled();
        if (getFactory().hasPerformed(this)) {
            return args;
        }
        super.perform(args);
        Map property = (Map) args.get("property");
        t_prepare(property);
        for (Iterator i = associationClassIterator(); i.hasNext();) {
            Object associationClass = i.next();
            if (associationClass instanceof DelphiAssociationClass) {
                // The association ends are turned into attributes before the accessor loop below,
                // so that they get accessors too.
                DelphiAttribute[] attributes = ((DelphiAssociationClass) associationClass).p_getAttributes(this, property);
                for (int j = 0; j < attributes.length; j++) {
                    p_addAttribute(attributes[j], property);
                }
            }
        }
        // Read only after the association attributes are added, so the array includes those that
        // were accepted.
        Object[] attributes = attributeArray();
        for (int i = 0; i < attributes.length; i++) {
            addOperationsUnlessDeclared(((DelphiAttribute) attributes[i]).p_getOperations(property));
        }
        // Boolean.valueOf gives false for a missing property, so association operations are then
        // left out.
        if (Boolean.valueOf((String) property.get("generate-association-operations")).booleanValue()) {
            for (Iterator i = associationClassIterator(); i.hasNext();) {
                Object associationClass = i.next();
                if (associationClass instanceof DelphiAssociationClass) {
                    addOperationsUnlessDeclared(((DelphiAssociationClass) associationClass).p_getOperations(this, property));
                }
            }
        }
        // Runs last, after every accessor has been built from the attributes.
        removeInvalidAttributes(property);
        return args;
    }

    /** Adds an attribute unless one of the same name, in any case, is there; a clash is reported as a warning. */
    protected boolean p_addAttribute(DelphiAttribute attribute, Map property) {
        // Names are compared under the attribute check name, so a prefixed and an unprefixed name
        // may clash.
        String name = DelphiUtilities.getAttributeCheckName(attribute.getName(), property);
        for (Iterator i = attributeIterator(); i.hasNext();) {
            if (DelphiUtilities.equationName(name, DelphiUtilities.getAttributeCheckName(((TemplateAttribute) i.next()).getName(), property))) {
                warnDuplicate("ignore duplicate attribute", attribute);
                return false;
            }
        }
        return addAttribute(attribute);
    }

    /** Whether this class is the given class or derives from it. */
    public boolean containBaseClass(DelphiClass baseClass) {
        if (equals(baseClass)) {
            return true;
        }
        // Only generalizations are followed, and a base that is not a DelphiClass ends that path.
        for (Iterator i = generalizationClassIterator(); i.hasNext();) {
            Object base = i.next();
            if (base instanceof DelphiClass && ((DelphiClass) base).containBaseClass(baseClass)) {
                return true;
            }
        }
        return false;
    }

    public String t_getName() {
        return getName();
    }

    /** The name qualified by the enclosing classes, e.g. "Order.Line". */
    public String t_getFullName() {
        ITemplateObject parent = getParent();
        // Only enclosing classes qualify the name; a package parent ends the chain.
        return (parent instanceof DelphiClass) ? ((DelphiClass) parent).t_getFullName() + "." + getName() : getName();
    }

    /** This class and the classes nested in it, at any depth. */
    public List t_getClassAndNestedClasses() {
        return CPlusPlusClass.withNestedClasses(this);
    }

    /** "interface" for an «Interface», else "class". */
    public String t_getKind() {
        return isInterface() ? "interface" : "class";
    }

    /** The base class and the realized interfaces in parentheses, e.g. "(Item, IPriced)"; "" for none. */
    public String t_getInheritance() {
        List names = new ArrayList();
        // Delphi requires the ancestor class first in the heritage list, so bases come before
        // interfaces.
        for (Iterator i = generalizationClassIterator(); i.hasNext();) {
            // Plain names are used here, not t_getFullName.
            names.add(((TemplateClass) i.next()).getName());
        }
        for (Iterator i = realizationClassIterator(); i.hasNext();) {
            names.add(((TemplateClass) i.next()).getName());
        }
        return names.isEmpty() ? "" : "(" + String.join(", ", names) + ")";
    }

    /** The other classes that this class's bases, attributes and operations use. */
    public TemplateClass[] t_getImportClasses() {
        List types = CPlusPlusClass.memberTypes(this, true);
        List classes = new ArrayList();
        for (Iterator i = types.iterator(); i.hasNext();) {
            Object type = i.next();
            // Only generated Delphi classes count; this class and repeats are dropped, and the
            // first-seen order is kept.
            if (type instanceof DelphiClass && type != this && !classes.contains(type)) {
                classes.add(type);
            }
        }
        return (TemplateClass[]) classes.toArray(new TemplateClass[classes.size()]);
    }

    /** The nearest enclosing package, or null. */
    public TemplatePackage t_getPackageParent() {
        ITemplateObject parent = getParent();
        // Skips any enclosing classes; null when no DelphiPackage encloses the class.
        while (parent != null && !(parent instanceof DelphiPackage)) {
            parent = parent.getParent();
        }
        return (TemplatePackage) parent;
    }
}
