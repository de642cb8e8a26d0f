/*
 * Turns a model class into an ActionScript class or interface and writes its source. perform reads
 * the "property" map from its arguments and stores it with t_prepare. It then changes the member
 * lists: it drops repeated names and adds the attributes and accessor operations derived from
 * associations, association classes and attributes. generate hands this object to
 * ActionScriptClass.vm, whose t_ methods read the stored map and prepare each related class,
 * package, attribute or operation before asking it for names. Both perform and generate return the
 * map unchanged when the factory reports this class already handled, so a second call adds
 * nothing.
 */
package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.ModelMappingUtilities;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.velocity.VelocityContext;

import v.Messages;
import v.ModelElement;
import v.Util;

/**
 * An ActionScript class or interface: it merges the accessors of its attributes and associations
 * into its members (a member declared twice is reported as a warning and left out), and generates
 * its source file from ActionScriptClass.vm into the folder of its package.
 */
public class ActionScriptClass extends CodeClass implements IActionScriptTemplateConstant {
    /**
     * Fixed in the constructor from the "interface" stereotype; it picks the keyword and
     * inheritance form in t_getDeclaration and stops p_addAttributes from adding
     * association-derived variables.
     */
    private boolean _interface;

    public ActionScriptClass(TemplateModelFactory factory, ModelElement model) {
        super(factory, model);
        // Read only here and kept in the field, so later calls do not look at the stereotype
        // again.
        _interface = ModelMappingUtilities.hasStereotype(model, "interface");
    }

    public boolean isInterface() {
        return _interface;
    }

    /**
     * The steps run in order: the factory is asked about cancellation and repeats first,
     * super.perform runs before the property map is stored, and an element without an id is
     * prepared but gets no merged members.
     */
    public Map perform(Map args) {
        getFactory().checkCanceled();
        if (getFactory().hasPerformed(this)) {
            return args;
        }
        super.perform(args);
        Map property = (Map) args.get("property");
        // Stored before the id check so the t_ methods can read the map even when member merging
        // is skipped.
        t_prepare(property);
        if (!getFactory().hasId(this)) {
            return args;
        }
        try {
            // Attributes come first because p_addOperations builds accessors from attributeArray;
            // association attributes added here get their accessors only because of this order.
            p_addAttributes(property);
            p_addOperations(property);
        } catch (Throwable t) {
            getFactory().notifySignificantErrorOccurred(Messages.getInstance().format("Error occurred while generating {0}: {1}",
                    new String[] { getName(), Util.toText(t.getMessage()) }), this, t);
        }
        return args;
    }

    /**
     * Records the name and returns true when the list lacks it (List.add always returns true);
     * otherwise it warns, naming the class and member.getName(), and returns false.
     */
    private boolean p_isNew(ITemplateObject member, String name, List names, String kind) {
        if (!names.contains(name)) {
            return names.add(name);
        }
        Messages messages = Messages.getInstance();
        getFactory().notifyWarningOccurred(messages.get("Class") + " \"" + getName() + "\" " + messages.get("ignore duplicate " + kind)
                + " \"" + member.getName() + "\"", member, null);
        return false;
    }

    /**
     * Keeps the first of the attributes that share a name, then adds the attributes of the
     * association classes and of the associations' other navigable ends, except to an interface,
     * which declares no variables (its own attributes give it their accessors only).
     */
    protected void p_addAttributes(Map property) {
        // Own and derived attributes share one list, so a derived attribute whose name matches a
        // kept own attribute is dropped with a warning.
        List names = Util.newList();
        for (Iterator i = Arrays.asList(attributeArray()).iterator(); i.hasNext();) {
            ActionScriptAttribute attribute = (ActionScriptAttribute) i.next();
            // Compared without the attribute prefix: with prefix "_", own attributes "_count" and
            // "count" both check as "count", so the second is removed.
            if (!p_isNew(attribute, ActionScriptUtilities.getAttributeCheckName(attribute.getName(), property), names, "attribute")) {
                removeAttribute(attribute);
            }
        }
        // Derived attributes are gathered first and filtered only after every own attribute has
        // claimed its name.
        List added = Util.newList();
        for (Iterator i = associationClassIterator(); i.hasNext();) {
            Object associationClass = i.next();
            if (associationClass instanceof ActionScriptAssociationClass) {
                added.addAll(Arrays.asList(((ActionScriptAssociationClass) associationClass).p_getAttributes(this, property)));
            }
        }
        for (Iterator i = associationIterator(); i.hasNext();) {
            TemplateAssociation association = (TemplateAssociation) i.next();
            // Both ends are tried because p_addAssociationAttribute acts only when the opposite
            // element is this class: on the from side the to end yields the attribute, on the to
            // side the from end does, and a self-association yields both.
            p_addAssociationAttribute(association.getToEnd(), association.getToElement(), association.getFromElement(), added);
            p_addAssociationAttribute(association.getFromEnd(), association.getFromElement(), association.getToElement(), added);
        }
        for (Iterator i = added.iterator(); i.hasNext();) {
            ActionScriptAttribute attribute = (ActionScriptAttribute) i.next();
            // For an interface the && stops before p_isNew, so derived attributes are neither
            // added nor warned about and leave no name in the list.
            if (!isInterface() && p_isNew(attribute, ActionScriptUtilities.getAttributeCheckName(attribute.getName(), property), names, "attribute")) {
                addAttribute(attribute);
            }
        }
    }

    /**
     * The attribute by which this class, at the near end of an association, refers to the class at
     * a navigable far end: named after the end's role (or the class), an Array where it holds many.
     */
    private void p_addAssociationAttribute(TemplateAssociationEnd end, ITemplateObject element, ITemplateObject near, List added) {
        // Nothing is made unless this class is at the near end, the far element is a class or data
        // type, and the end exists and is not marked non-navigable; any other navigability value
        // passes.
        if (near != this || !(element instanceof ITemplateClass_TemplateDataType) || end == null
                || end.getNavigable() == TemplateAssociationEnd.NAVIGABLE_FALSE) {
            return;
        }
        ActionScriptAttribute attribute = (ActionScriptAttribute) getFactory().construct(new EmptyMetaModelElement("Attribute"));
        // An unnamed end takes the far class's name with a lowercase first letter, e.g.
        // "OrderLine" gives "orderLine".
        attribute.setName(Util.isEmpty(end.getName()) ? ActionScriptUtilities.firstLower(element.getName()) : end.getName());
        attribute.setType((ITemplateClass_TemplateDataType) element);
        String multiplicity = Util.toText(end.getMultiplicity());
        // An array when the multiplicity ends in "*", in two or more digits, or in a digit from 2
        // to 9: "0..*", "2", "1..5" and "0..10" give "[]"; "1", "0..1" and "" give "".
        attribute.setTypeModifier(multiplicity.endsWith("*") || multiplicity.matches(".*\\d\\d+|.*[2-9]") ? "[]" : "");
        String visibility = Util.toText(end.getVisibility());
        // No visibility or "Unspecified" means private; otherwise public, protected and private
        // are kept, and anything else, e.g. "package", becomes internal.
        attribute.setVisibility(visibility.length() == 0 || "Unspecified".equals(visibility) ? "private" : ActionScriptUtilities.getSimpleVisibility(visibility));
        // Only collected here; p_addAttributes decides whether it is added.
        added.add(attribute);
    }

    /**
     * Keeps the first of the operations that share a name (ActionScript has no overloading), then
     * adds the accessors of the attributes and association classes not yet declared.
     */
    protected void p_addOperations(Map property) {
        // Compared by plain name, with no prefix removed, and only one operation per name is kept.
        List names = Util.newList();
        for (Iterator i = Arrays.asList(operationArray()).iterator(); i.hasNext();) {
            TemplateOperation operation = (TemplateOperation) i.next();
            if (!p_isNew(operation, operation.getName(), names, "operation")) {
                removeOperation(operation);
            }
        }
        List added = Util.newList();
        // attributeArray here already holds the association attributes added by p_addAttributes;
        // declared operations claimed their names above, so a generated accessor with a declared
        // operation's name is dropped with a warning.
        for (Iterator i = Arrays.asList(attributeArray()).iterator(); i.hasNext();) {
            added.addAll(Arrays.asList(((ActionScriptAttribute) i.next()).p_getOperations(property)));
        }
        // Association classes add operations even to an interface, which got no derived
        // attributes.
        for (Iterator i = associationClassIterator(); i.hasNext();) {
            Object associationClass = i.next();
            if (associationClass instanceof ActionScriptAssociationClass) {
                added.addAll(Arrays.asList(((ActionScriptAssociationClass) associationClass).p_getOperations(this, property)));
            }
        }
        for (Iterator i = added.iterator(); i.hasNext();) {
            ActionScriptOperation operation = (ActionScriptOperation) i.next();
            if (p_isNew(operation, operation.getName(), names, "operation")) {
                addOperation(operation);
            }
        }
    }

    /**
     * Writes the class's source file, Name.as, into the folder of its package (or the root).
     */
    public Map generate(Map args) {
        // Same guard order as perform: cancellation first, then a repeat.
        getFactory().checkCanceled();
        if (getFactory().hasGenerated(this)) {
            return args;
        }
        super.generate(args);
        // An element without an id, or a class whose parent is an ActionScriptClass, gets no file
        // of its own here.
        if (!getFactory().hasId(this) || getParent() instanceof ActionScriptClass) {
            return args;
        }
        try {
            Map property = (Map) args.get("property");
            // The template calls the t_ methods, which read the stored map, so the map is stored
            // again before the file is written.
            t_prepare(property);
            String templateDir = (String) args.get("template-dir");
            VelocityContext context = new VelocityContext();
            context.put("class", this);
            context.put("property", property);
            context.put("templateDir", templateDir);
            // The file name comes from t_getName, so a class renamed for a case clash gets a file
            // with the new name.
            writeFile(args, context, "ActionScriptClass.vm", new String[0], t_getName() + ".as");
        } catch (Throwable t) {
            // A failure is reported through notifyGeneratingFailed, and the map is still returned.
            notifyGeneratingFailed(t);
        }
        return args;
    }

    /** The name, renamed where it clashes with another file's name but for case. */
    public String t_getName() {
        return duplicatedName();
    }

    /** The package's full name, e.g. "shop.model", or "". */
    public String t_getPackageName() {
        // Only a direct ActionScriptPackage parent gives a package; the parent is prepared with
        // this class's map before its full package is read.
        ITemplateObject parent = getParent();
        if (!(parent instanceof ActionScriptPackage)) {
            return "";
        }
        ((ActionScriptPackage) parent).t_prepare(t_getProperty());
        return ((ActionScriptPackage) parent).t_getFullPackage();
    }

    public String t_getFullName() {
        String packageName = t_getPackageName();
        // "shop.model" and "Order" give "shop.model.Order"; with no package the result is "Order".
        return packageName.length() == 0 ? t_getName() : packageName + "." + t_getName();
    }

    /** The path of the source file, compared with the others' to find names that clash but for case. */
    public String t_getFilePath() {
        return t_getFilePathForCheckDuplicate(1);
    }

    public String t_getFilePathForCheckDuplicate(int i) {
        String packageName = t_getPackageName();
        // Built from getName, not from the renamed name: package "shop.model", class "Order" and
        // index 2 give "shop.model.Order__2.as", and index 1 gives "shop.model.Order.as".
        return (packageName.length() == 0 ? "" : packageName + ".") + t_getFilePathForSetDuplicate(i) + ".as";
    }

    public String t_getFilePathForSetDuplicate(int i) {
        // Index 1 keeps the plain name; any other index is appended after two underscores.
        return i == 1 ? getName() : getName() + "__" + i;
    }

    /** The name of a type as written after a colon. */
    static String t_getTypeName(ITemplateClass_TemplateDataType type, Map property) {
        // A class of this generator is prepared with the given map and gives its possibly renamed
        // name; any other type gives its model name, and null gives "".
        if (type instanceof ActionScriptClass) {
            ((ActionScriptClass) type).t_prepare(property);
            return ((ActionScriptClass) type).t_getName();
        }
        return type == null ? "" : Util.toText(type.getName());
    }

    /** The full names of the classes of other packages that this class refers to, sorted. */
    public List t_getImports() {
        // Collects attribute, return and parameter types and the generalized and realized classes;
        // entries that are null or not an ActionScriptClass are skipped below.
        List types = new ArrayList();
        for (Iterator i = attributeIterator(); i.hasNext();) {
            types.add(((ActionScriptAttribute) i.next()).getType());
        }
        for (Iterator i = operationIterator(); i.hasNext();) {
            TemplateOperation operation = (TemplateOperation) i.next();
            types.add(operation.getReturnType());
            for (Iterator p = operation.parameterIterator(); p.hasNext();) {
                types.add(((TemplateParameter) p.next()).getType());
            }
        }
        types.addAll(Arrays.asList(generalizationClassArray()));
        types.addAll(Arrays.asList(realizationClassArray()));
        // The TreeSet drops repeated names and sorts the rest.
        TreeSet imports = new TreeSet();
        for (Iterator i = types.iterator(); i.hasNext();) {
            Object type = i.next();
            if (type instanceof ActionScriptClass) {
                ActionScriptClass asClass = (ActionScriptClass) type;
                asClass.t_prepare(t_getProperty());
                // Classes of the root package and of this class's own package are not imported: a
                // class in "shop" that uses "shop.model.Item" imports it, but it does not import
                // "shop.Order".
                if (asClass.t_getPackageName().length() > 0 && !asClass.t_getPackageName().equals(t_getPackageName())) {
                    imports.add(asClass.t_getFullName());
                }
            }
        }
        return new ArrayList(imports);
    }

    /** The declaration's head after the visibility, e.g. "class Order extends Entity implements Priced". */
    public String t_getDeclaration() {
        String declaration = (isInterface() ? "interface " : "class ") + t_getName();
        String keyword = " extends ";
        // A class takes only its first generalization, because the condition fails once keyword
        // becomes ", "; an interface lists them all.
        for (Iterator i = generalizationClassIterator(); i.hasNext() && (isInterface() || keyword.equals(" extends "));) {
            declaration += keyword + t_getTypeName((TemplateClass) i.next(), t_getProperty());
            keyword = ", ";
        }
        // An interface keeps the current keyword, so its realized types continue the extends list,
        // or start it when it has no generalization: interface Priced realizing Named gives
        // "interface Priced extends Named"; class Order with bases Entity and Base that realizes
        // Priced gives "class Order extends Entity implements Priced".
        keyword = isInterface() ? keyword : " implements ";
        for (Iterator i = realizationClassIterator(); i.hasNext();) {
            declaration += keyword + t_getTypeName((TemplateClass) i.next(), t_getProperty());
            keyword = ", ";
        }
        return declaration;
    }

    public String t_getVisibility() {
        String visibility = getVisibility();
        // Any visibility other than "public", none included, is written as internal; the trailing
        // space lets the template put the declaration right after it.
        return "public".equals(visibility) ? "public " : "internal ";
    }

    public List t_getAttributes() {
        List attributes = new ArrayList();
        for (Iterator i = attributeIterator(); i.hasNext();) {
            ActionScriptAttribute attribute = (ActionScriptAttribute) i.next();
            // Each attribute is given this class's map before the template reads it.
            attribute.t_prepare(t_getProperty());
            attributes.add(attribute);
        }
        return attributes;
    }

    public List t_getOperations() {
        List operations = new ArrayList();
        for (Iterator i = operationIterator(); i.hasNext();) {
            ActionScriptOperation operation = (ActionScriptOperation) i.next();
            operation.t_prepare(t_getProperty());
            // The reference, when present, is prepared with the same map as its operation.
            if (operation.getReference() != null) {
                operation.getReference().prepare(t_getProperty());
            }
            operations.add(operation);
        }
        return operations;
    }

    public String t_getDocumentation(String tab) {
        return t_getComment(getDocumentation(), tab);
    }

    /** The documentation of a class or member as a comment after the tab, or "". */
    public String t_getComment(String documentation, String tab) {
        // No documentation means no comment block at all.
        if (Util.isEmpty(documentation)) {
            return "";
        }
        String comment = tab + "/**" + Util.lineSeparator();
        String[] lines = Util.splitLines(documentation);
        for (int i = 0; i < lines.length; i++) {
            comment += tab + " * " + lines[i] + Util.lineSeparator();
        }
        return comment + tab + " */" + Util.lineSeparator();
    }
}
