/*
 * Turns an association class into Delphi members for a given class. For each navigable end it
 * builds an attribute and a pair of public set and get operations, all typed by the element at
 * that end. Every t_ method reads state that t_prepare sets (class mode, FROM or TO mode, property
 * map), so t_prepare must run first, and each later call sees only the latest preparation. The
 * association is found through either the from element or the to element, and its ends, elements
 * and visibilities are read from it. A name for an unnamed end may be generated, kept apart from
 * the names given by the caller, and written back onto the end.
 */
package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationClass;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

public class DelphiAssociationClass extends TemplateAssociationClass implements IDelphiTemplateConstant {
    public static final String CLASS_MODE_INTERFACE = "INTERFACE";
    public static final String CLASS_MODE_IMPLEMENTATION = "IMPLEMENTATION";
    public static final String MODE_FROM = "FROM";
    public static final String MODE_TO = "TO";

    /**
     * This is shared state that only t_prepare writes: the INTERFACE or IMPLEMENTATION class mode,
     * the FROM or TO end choice, and the property map consulted for prefixes and for the
     * unnamed-name settings. All three are null until t_prepare runs, so every mode check takes
     * its default branch until then.
     */
    private String _classMode;
    private String _mode;
    private Map _property;

    public DelphiAssociationClass(TemplateModelFactory factory, bcia modelElement) {
        super(factory, modelElement);
    }

    /**
     * Calls t_prepare for FROM and then for TO in interface mode, which leaves the object prepared
     * for TO afterwards. For each end that t_isNaviable accepts, it first collects the check names
     * of the class's current attributes so that a generated end name avoids them. It then builds
     * one attribute with this association class's documentation, the end's name and element type,
     * and a converted visibility. The result holds zero, one or two attributes.
     */
    public DelphiAttribute[] p_getAttributes(DelphiClass delphiClass, Map di) {
        List list = tzj.d();
        String[] modes = new String[]{MODE_FROM, MODE_TO};
        ITemplateModelConverter converter = getModelConverter();
        for (int i = 0; i < modes.length; i++) {
            t_prepare(CLASS_MODE_INTERFACE, modes[i], di);
            if (t_isNaviable()) {
                List names = tzj.d();
                for (Iterator iter = delphiClass.attributeIterator(); iter.hasNext(); ) {
                    TemplateAttribute attribute = (TemplateAttribute) iter.next();
                    tzj.b(names, DelphiUtilities.getAttributeCheckName(attribute.getName(), di));
                }
                DelphiAttribute attribute = (DelphiAttribute) getFactory().construct(new EmptyMetaModelElement("Attribute"));
                attribute.setDocumentation(getDocumentation());
                attribute.setName(t_getSimpleName(names));
                attribute.setType((ITemplateClass_TemplateDataType) t_getEndElement());
                // t_getEndVisibility adds a trailing space, e.g. "private ", and
                // DelphiUtilities.getSimpleVisibility receives that string before the converter
                // sees it.
                attribute.setVisibility(converter.convertVisibility(attribute, DelphiUtilities.getSimpleVisibility(t_getEndVisibility()), di));
                list = tzj.b(list, attribute).b();
            }
        }
        return (DelphiAttribute[]) tzj.a(list, DelphiAttribute.class);
    }

    /**
     * Uses the same FROM/TO loop as p_getAttributes, but each navigable end yields two public
     * operations: a setter with one "in" parameter of the end element's type, and a getter that
     * returns that type. Each operation gets an OperationReferenceImpl holding the mode and its
     * template name, so rendering can prepare this object again for the right end.
     */
    public DelphiOperation[] p_getOperations(DelphiClass delphiClass, Map di) {
        List list = tzj.d();
        String[] modes = new String[]{MODE_FROM, MODE_TO};
        for (int i = 0; i < modes.length; i++) {
            t_prepare(CLASS_MODE_INTERFACE, modes[i], di);
            if (t_isNaviable()) {
                List names = tzj.d();
                for (Iterator iter = delphiClass.attributeIterator(); iter.hasNext(); ) {
                    TemplateAttribute attribute = (TemplateAttribute) iter.next();
                    tzj.b(names, DelphiUtilities.getAttributeCheckName(attribute.getName(), di));
                }
                DelphiOperation setOperation = (DelphiOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
                // The first t_getSimpleName call may generate a name and store it on the end
                // through setName, so the later calls in this block start from the end's updated
                // name.
                setOperation.setName(DelphiUtilities.concatName(t_getSetPrefix(), t_getUpperName(names)));
                setOperation.setVisibility("Public");
                DelphiParameter parameter = (DelphiParameter) getFactory().construct(new EmptyMetaModelElement("Parameter"));
                parameter.setName(t_getSimpleName(names));
                parameter.setType((ITemplateClass_TemplateDataType) t_getEndElement());
                parameter.setDirection("in");
                setOperation.addParameter(parameter);
                list = tzj.b(list, setOperation).b();
                setOperation.setReference(new OperationReferenceImpl(this, modes[i], "DelphiAssociationClass_Set.vm"));
                DelphiOperation getOperation = (DelphiOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
                getOperation.setName(DelphiUtilities.concatName(t_getGetPrefix(), t_getUpperName(names)));
                getOperation.setVisibility("Public");
                getOperation.setReturnType((ITemplateClass_TemplateDataType) t_getEndElement());
                list = tzj.b(list, getOperation).b();
                getOperation.setReference(new OperationReferenceImpl(this, modes[i], "DelphiAssociationClass_Get.vm"));
            }
        }
        return (DelphiOperation[]) tzj.a(list, DelphiOperation.class);
    }

    /**
     * Redeclaring the inherited protected setter here makes it callable from the other classes of
     * the delphi package.
     */
    protected void setName(String name) {
        super.setName(name);
    }

    /**
     * Gives the simple name with the "attribute-prefix" property added by
     * DelphiUtilities.addPrefix. The used-names list passed in is the one from tzj.d(), not the
     * class's attribute names. t_getLocalName and t_getParameterName work the same way with their
     * own prefix properties.
     */
    public String t_getAttributeName() {
        return DelphiUtilities.addPrefix(
                t_getSimpleName(tzj.d()),
                (String) t_getProperty().get("attribute-prefix"));
    }

    /**
     * Returns the documentation followed by tzj.g(), or "" when tzj.a flags it, so a template can
     * insert the result without checking it first.
     */
    public String t_getDocumentation() {
        String doc = getDocumentation();
        if (tzj.a((Object) doc)) {
            doc = "";
        } else {
            doc = doc + tzj.g();
        }
        return doc;
    }

    /**
     * Puts indentStr in front of every documentation line. Example: lines "a" and "b" with indent
     * "  " give "  a", tzj.g(), "  b" and a final tzj.g(). On the first pass the i == 0 branch
     * drops the earlier value of doc.
     */
    public String t_getDocumentation(String indentStr) {
        String doc = t_getDocumentation();
        if (tzj.a((Object) doc)) {
            doc = "";
        } else {
            String[] lines = tzj.d(doc);
            for (int i = 0; i < lines.length; i++) {
                doc = (i == 0 ? "" : (doc + tzj.g())) + indentStr + lines[i];
            }
            doc += tzj.g();
        }
        return doc;
    }

    /**
     * t_getEnd, t_getEndElement and t_getEndElementName choose the FROM or TO side by the prepared
     * mode. Any other mode, including null before t_prepare, gives null or an empty string.
     */
    public TemplateAssociationEnd t_getEnd() {
        if (MODE_FROM.equals(t_getMode())) {
            return t_getFromEnd();
        } else if (MODE_TO.equals(t_getMode())) {
            return t_getToEnd();
        } else {
            return null;
        }
    }

    public ITemplateObject t_getEndElement() {
        if (MODE_FROM.equals(t_getMode())) {
            return t_getEndFromElement();
        } else if (MODE_TO.equals(t_getMode())) {
            return t_getEndToElement();
        } else {
            return null;
        }
    }

    public String t_getEndElementName() {
        if (MODE_FROM.equals(t_getMode())) {
            return t_getEndFromElementName();
        } else if (MODE_TO.equals(t_getMode())) {
            return t_getEndToElementName();
        } else {
            return "";
        }
    }

    /**
     * Looks for the association through getFromElement first and, if that is not a
     * TemplateAssociation, through getToElement, returning null if neither is one.
     * t_getEndToElement, t_getFromEnd and t_getToEnd search in the same order.
     */
    public ITemplateObject t_getEndFromElement() {
        ITemplateObject fromElement = getFromElement();
        if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
            return ((TemplateAssociation) fromElement).getFromElement();
        } else {
            fromElement = getToElement();
            if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
                return ((TemplateAssociation) fromElement).getFromElement();
            }
        }
        return null;
    }

    /**
     * Returns null when no end element is found, unlike the empty string that t_getEndElementName
     * returns for an unknown mode.
     */
    public String t_getEndFromElementName() {
        ITemplateObject element = t_getEndFromElement();
        if (element != null) {
            return element.getName();
        } else {
            return null;
        }
    }

    public ITemplateObject t_getEndToElement() {
        ITemplateObject fromElement = getFromElement();
        if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
            return ((TemplateAssociation) fromElement).getToElement();
        } else {
            fromElement = getToElement();
            if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
                return ((TemplateAssociation) fromElement).getToElement();
            }
        }
        return null;
    }

    public String t_getEndToElementName() {
        ITemplateObject element = t_getEndToElement();
        if (element != null) {
            return element.getName();
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string in IMPLEMENTATION mode. Otherwise it gives the chosen end's
     * visibility with a trailing space, e.g. "protected ", or "" when the mode matches neither
     * side.
     */
    public String t_getEndVisibility() {
        String visibility = "";
        if (CLASS_MODE_IMPLEMENTATION.equals(_classMode)) {
            return "";
        } else {
            if (MODE_FROM.equals(t_getMode())) {
                visibility = t_getFromEndVisibility();
            } else if (MODE_TO.equals(t_getMode())) {
                visibility = t_getToEndVisibility();
            }
        }
        return visibility;
    }

    public TemplateAssociationEnd t_getFromEnd() {
        ITemplateObject fromElement = getFromElement();
        if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
            return ((TemplateAssociation) fromElement).getFromEnd();
        } else {
            fromElement = getToElement();
            if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
                return ((TemplateAssociation) fromElement).getFromEnd();
            }
        }
        return null;
    }

    /**
     * The result is never null: it is "" when there is no from end or when tzj.a flags the end's
     * visibility, so callers can concatenate it directly.
     */
    public String t_getFromEndVisibility() {
        TemplateAssociationEnd end = t_getFromEnd();
        if (end != null) {
            String visibility = end.getVisibility();
            if (tzj.a((Object) visibility)) {
                visibility = "";
            } else {
                visibility = visibility + " ";
            }
            return visibility;
        }
        return "";
    }

    /**
     * In IMPLEMENTATION mode the prefix is qualified by the parent element's name, so a parent
     * named "TOrder" gives "TOrder.get". In interface mode, or when there is no parent, the prefix
     * is plain "get". t_getSetPrefix builds "set" the same way.
     */
    public String t_getGetPrefix() {
        String parent = "";
        String classPrefix = "";
        String appendPrefix = "get";
        if (CLASS_MODE_IMPLEMENTATION.equals(_classMode)) {
            ITemplateObject parentElement = t_getParentElement();
            if (parentElement != null) {
                parent = parentElement.getName();
                classPrefix = parent + ".";
            }
        }
        return classPrefix + appendPrefix;
    }

    public String t_getLocalName() {
        return DelphiUtilities.addPrefix(
                t_getSimpleName(tzj.d()),
                (String) t_getProperty().get("local-variable-prefix"));
    }

    public String t_getLowerName(List validNames) {
        return DelphiUtilities.firstLower(t_getSimpleName(validNames));
    }

    public String t_getMode() {
        return _mode;
    }

    public String t_getParameterName() {
        return DelphiUtilities.addPrefix(
                t_getSimpleName(tzj.d()),
                (String) t_getProperty().get("parameter-prefix"));
    }

    /**
     * The parent element is the to element, and both t_isParentElementInterface and the
     * implementation-mode prefixes depend on it.
     */
    public ITemplateObject t_getParentElement() {
        return getToElement();
    }

    public Map t_getProperty() {
        return _property;
    }

    public String t_getSetPrefix() {
        String parent = "";
        String classPrefix = "";
        String appendPrefix = "set";
        if (CLASS_MODE_IMPLEMENTATION.equals(_classMode)) {
            ITemplateObject parentElement = t_getParentElement();
            if (parentElement != null) {
                parent = parentElement.getName();
                classPrefix = parent + ".";
            }
        }
        return classPrefix + appendPrefix;
    }

    /**
     * Takes the end's name with the "attribute-prefix" property removed. A name is generated only
     * when tzj.a flags that result and "generate-unnamed-attribute" reads as true; it comes from
     * the "unnamed-attribute" pattern, with tzj.a given ${classname} and the end element's name. A
     * missing property becomes the string "null", which Boolean.valueOf reads as false. A null
     * property map fails once an end exists.
     */
    public String t_getSimpleName(List usedNames) {
        String simpleName = "";
        TemplateAssociationEnd end = t_getEnd();
        if (end != null) {
            simpleName = DelphiUtilities.removePrefix(end.getName(), (String) t_getProperty().get("attribute-prefix"));
            if (tzj.a((Object) simpleName)) {
                ITemplateObject endElement = t_getEndElement();
                if (endElement != null) {
                    String elementName = endElement.getName();
                    String generate = "" + t_getProperty().get("generate-unnamed-attribute");
                    boolean generateUnnamed = Boolean.valueOf(generate).booleanValue();
                    if (generateUnnamed) {
                        simpleName = "" + t_getProperty().get("unnamed-attribute");
                        simpleName = tzj.a(simpleName, "${classname}", elementName);
                        String prefix = simpleName;
                        String checkName = DelphiUtilities.getAttributeCheckName(simpleName, t_getProperty());
                        // The counter starts at 1 and is incremented before it is used, so the
                        // first retry appends 2. For example, a pattern result "Item" that is
                        // already used becomes "Item2", then "Item3". Names are compared in their
                        // check form.
                        int index = 1;
                        // append a counter until the checked name is no longer in use
                        while (usedNames.contains(checkName)) {
                            simpleName = prefix + (++index);
                            checkName = DelphiUtilities.getAttributeCheckName(simpleName, t_getProperty());
                        }
                        // The generated name is added to the caller's list and written onto the
                        // end. The end must therefore be a DelphiAssociationEnd, or the cast
                        // fails.
                        tzj.b(usedNames, simpleName);
                        ((DelphiAssociationEnd) end).setName(simpleName);
                    }
                }
            }
        }
        return simpleName;
    }

    public TemplateAssociationEnd t_getToEnd() {
        ITemplateObject fromElement = getFromElement();
        if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
            return ((TemplateAssociation) fromElement).getToEnd();
        } else {
            fromElement = getToElement();
            if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
                return ((TemplateAssociation) fromElement).getToEnd();
            }
        }
        return null;
    }

    public String t_getToEndVisibility() {
        TemplateAssociationEnd end = t_getToEnd();
        if (end != null) {
            String visibility = end.getVisibility();
            if (tzj.a((Object) visibility)) {
                visibility = "";
            } else {
                visibility = visibility + " ";
            }
            return visibility;
        }
        return "";
    }

    public String t_getUpperName(List validNames) {
        return DelphiUtilities.firstUpper(t_getSimpleName(validNames));
    }

    /**
     * Both NAVIGABLE and NAVIGABLE_UNSPECIFIED count as navigable, while a missing end does not;
     * t_isToNaviable applies the same rule to the to end.
     */
    public boolean t_isFromNaviable() {
        TemplateAssociationEnd end = t_getFromEnd();
        if (end != null) {
            int navigable = end.getNavigable();
            return (navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED);
        }
        return false;
    }

    /**
     * An end counts only if it is navigable and has an element to type the member. An unprepared
     * or unknown mode gives false, so the p_ methods build nothing for it.
     */
    public boolean t_isNaviable() {
        if (MODE_FROM.equals(t_getMode())) {
            return t_isFromNaviable() && (t_getEndElement() != null);
        } else if (MODE_TO.equals(t_getMode())) {
            return t_isToNaviable() && (t_getEndElement() != null);
        } else {
            return false;
        }
    }

    /**
     * Returns false unless the to element is a DelphiClass, in which case that class's isInterface
     * decides.
     */
    public boolean t_isParentElementInterface() {
        ITemplateObject parentElement = t_getParentElement();
        if ((parentElement != null) && (parentElement instanceof DelphiClass)) {
            return ((DelphiClass) parentElement).isInterface();
        } else {
            return false;
        }
    }

    public boolean t_isToNaviable() {
        TemplateAssociationEnd end = t_getToEnd();
        if (end != null) {
            int navigable = end.getNavigable();
            return (navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED);
        }
        return false;
    }

    /**
     * Must run before any t_ call. It overwrites the shared state, so preparations made for
     * different modes replace one another. p_getAttributes, p_getOperations and
     * OperationReferenceImpl.prepare all pass INTERFACE here.
     */
    public void t_prepare(String classMode, String mode, Map di) {
        _classMode = classMode;
        _mode = mode;
        _property = di;
    }

    /**
     * Links a generated set or get operation back to this association class and to the end mode it
     * was built for. prepare prepares the owner again with that mode and the given property map,
     * so getAttributeName and getParameterName then reflect that end and not the mode that was
     * prepared last.
     */
    static class OperationReferenceImpl extends TemplateOperation.Reference {
        private final String _mode;
        final DelphiAssociationClass owner;

        public OperationReferenceImpl(DelphiAssociationClass associationClass, String mode, String templateName) {
            super(templateName);
            owner = associationClass;
            _mode = mode;
        }

        public String getRefMode() {
            return _mode;
        }

        public void prepare(Map di) {
            owner.t_prepare(DelphiAssociationClass.CLASS_MODE_INTERFACE, _mode, di);
        }

        public ITemplateObject getRefObject() {
            return owner;
        }

        public String getAttributeName() {
            return owner.t_getAttributeName();
        }

        public String getParameterName() {
            return owner.t_getParameterName();
        }
    }
}
