/*
 * Turns a UML association class into Python attributes and accessor operations for a context
 * class, once for each navigable direction. The object keeps a mode (FROM or TO) and a property
 * map set by t_prepare, and every end, element, name and visibility lookup reads that mode.
 * p_getAttributes and p_getOperations therefore call t_prepare before each direction and leave the
 * object in the last mode prepared. Operation references record their own mode so a template can
 * re-prepare this shared object before reading names from it.
 */
package com.vp.instantgenerator.python;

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
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

public class PythonAssociationClass extends TemplateAssociationClass implements IPythonTemplateConstant {

    /**
     * Mode under which the mode-dependent lookups read the from-end and from element of the
     * underlying association.
     */
    public static final String MODE_FROM = "FROM";

    /**
     * Mode under which the mode-dependent lookups read the to-end and to element of the underlying
     * association.
     */
    public static final String MODE_TO = "TO";

    /**
     * Current direction, set only by t_prepare; any other value, including null before the first
     * t_prepare, makes the end lookups return null, empty text or false.
     */
    private String _mode;

    /**
     * Generator options from the last t_prepare; t_getAttributeName and t_getParameterName call
     * get on it directly, so they need t_prepare to have run first.
     */
    private Map _property;

    public PythonAssociationClass(TemplateModelFactory factory, bcia meta) {
        super(factory, meta);
    }

    public PythonAttribute[] p_getAttributes(PythonClass context_class, Map property) {
        List ret = tzj.d();
        ITemplateModelConverter converter = getModelConverter();
        // FROM is handled before TO, so attributes come out in that order and the object is left
        // in whichever mode ran last.
        String modes[] = { MODE_FROM, MODE_TO };
        for (int i = 0; i < modes.length; i++) {
            t_prepare(modes[i], property);
            if (t_isNaviable()) {
                List attr_names = tzj.d();
                Iterator attr_it = context_class.attributeIterator();
                while (attr_it.hasNext()) {
                    TemplateAttribute attribute = (TemplateAttribute) attr_it.next();
                    tzj.b(attr_names, PythonUtilities.getAttributeCheckName(attribute.getName(), property));
                }
                PythonAttribute attribute = (PythonAttribute) getFactory().construct(new EmptyMetaModelElement("Attribute"));
                ITemplateClass_TemplateDataType endType = (ITemplateClass_TemplateDataType) t_getEndElement();
                String documentation = "";
                if (endType != null) {
                    String originalFullName = PythonUtilities.getOriginalFullName(endType, property);
                    if (!tzj.a((Object) originalFullName)) {
                        documentation = documentation + "@AssociationType " + originalFullName + tzj.g();
                    }
                }
                TemplateAssociationEnd association_end = t_getEnd();
                if (association_end != null) {
                    String multiplicity = association_end.getMultiplicity();
                    if (!tzj.a((Object) multiplicity) && !tzj.a("Unspecified", multiplicity)) {
                        documentation = documentation + "@AssociationMultiplicity " + multiplicity + tzj.g();
                    }
                }
                // Aggregation kind comes from the opposite end, so in FROM mode it is read from
                // the to-end and in TO mode from the from-end.
                TemplateAssociationEnd opposite_association_end = t_getOppositeEnd();
                if (opposite_association_end != null) {
                    String aggregation_kind = opposite_association_end.getAggregationKind();
                    if (!tzj.a((Object) aggregation_kind)) {
                        documentation = documentation + "@AssociationKind " + aggregation_kind + tzj.g();
                    }
                }
                // The converter is given the original documentation; the setDocumentation call
                // after the merge then sets the attribute's documentation to the tag lines merged
                // with this class's documentation.
                attribute.setDocumentation(PythonUtilities.getOriginalDocumentation(this, property));
                getModelConverter().convertDocumentation(attribute, attribute.getDocumentation(), property);
                documentation = PythonUtilities.mergeDocumentation(documentation, getDocumentation());
                attribute.setDocumentation(documentation);
                // For an unnamed end this call may generate a name that avoids attr_names and
                // store it on the end.
                attribute.setName(t_getSimpleName(attr_names));
                attribute.setType(endType);
                // Visibility comes from the current end's visibility text, passed through
                // getSimpleVisibility and then the model converter.
                attribute.setVisibility(converter.convertVisibility(attribute, PythonUtilities.getSimpleVisibility(t_getEndVisibility()), property));
                ret = tzj.b(ret, attribute).b();
            }
        }
        return (PythonAttribute[]) tzj.a(ret, PythonAttribute.class);
    }

    /**
     * Builds a setter and a getter for each navigable direction, so up to four operations in
     * FROM-then-TO order. The setter returns void and takes one parameter named and typed after
     * the end; the getter returns the end element's type. Each operation gets an
     * OperationReferenceImpl carrying the direction and a template name, because by render time
     * this object's mode may have moved on.
     */
    public PythonOperation[] p_getOperations(PythonClass context_class, Map property) {
        List ret = tzj.d();
        String modes[] = { MODE_FROM, MODE_TO };
        for (int i = 0; i < modes.length; i++) {
            t_prepare(modes[i], property);
            if (t_isNaviable()) {
                List attr_names = tzj.d();
                Iterator attr_it = context_class.attributeIterator();
                while (attr_it.hasNext()) {
                    TemplateAttribute attribute = (TemplateAttribute) attr_it.next();
                    tzj.b(attr_names, PythonUtilities.getAttributeCheckName(attribute.getName(), property));
                }
                PythonOperation set_operation = (PythonOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
                // This first name lookup may generate a name for an unnamed end and store it on
                // the end; the later lookups for this direction start from the name now stored
                // there.
                set_operation.setName(PythonUtilities.concatName("set", t_getUpperName(attr_names)));
                set_operation.setReturnType((ITemplateClass_TemplateDataType) getFactory().construct("void", "void", TemplateTextType.class));
                PythonParameter parameter = (PythonParameter) getFactory().construct(new EmptyMetaModelElement("Parameter"));
                parameter.setName(t_getSimpleName(attr_names));
                parameter.setType((ITemplateClass_TemplateDataType) t_getEndElement());
                set_operation.addParameter(parameter);
                set_operation.setDocumentation(getModelConverter().convertDocumentation(set_operation, set_operation.getDocumentation(), property));
                ret = tzj.b(ret, set_operation).b();
                // The reference keeps this direction so the template can call prepare and restore
                // it before asking for attribute or parameter names.
                set_operation.setReference(new OperationReferenceImpl(this, modes[i], "PythonAssociationClass_Set.vm"));
                PythonOperation getOperation = (PythonOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
                getOperation.setName(PythonUtilities.concatName("get", t_getUpperName(attr_names)));
                getOperation.setReturnType((ITemplateClass_TemplateDataType) t_getEndElement());
                getOperation.setDocumentation(getModelConverter().convertDocumentation(getOperation, getOperation.getDocumentation(), property));
                ret = tzj.b(ret, getOperation).b();
                getOperation.setReference(new OperationReferenceImpl(this, modes[i], "PythonAssociationClass_Get.vm"));
            }
        }
        return (PythonOperation[]) tzj.a(ret, PythonOperation.class);
    }

    /**
     * Re-declared here so that other classes in this package can call it.
     */
    protected void setName(String name) {
        super.setName(name);
    }

    /**
     * A converted visibility of private yields a prefix of two underscores followed by the
     * attribute-prefix option; any other visibility uses the option alone.
     */
    public String t_getAttributeName() {
        String visibility = getModelConverter().convertVisibility(this, PythonUtilities.getSimpleVisibility(t_getEndVisibility()), t_getProperty());
        if ("private".equals(visibility))
            return PythonUtilities.addPrefix(t_getSimpleName(tzj.d()), "__" + t_getProperty().get("attribute-prefix"));
        else
            return PythonUtilities.addPrefix(t_getSimpleName(tzj.d()), (String) t_getProperty().get("attribute-prefix"));
    }

    public String t_getDocumentation() {
        String documentation = getDocumentation();
        if (tzj.a((Object) documentation))
            return "";
        else
            return documentation + tzj.g();
    }

    /**
     * Prefixes indent to each element of tzj.d(documentation), joins them with tzj.g() between,
     * and appends one more tzj.g(). Example with elements a and b and indent of two spaces: two
     * spaces and a, tzj.g(), two spaces and b, tzj.g().
     */
    public String t_getDocumentation(String indent) {
        String documentation = t_getDocumentation();
        if (tzj.a((Object) documentation))
            return "";
        String lines[] = tzj.d(documentation);
        for (int i = 0; i < lines.length; i++) {
            String line = "";
            // From the second element on, the text built so far is kept and a separator is added
            // before the next indented element.
            if (i != 0)
                line = documentation + tzj.g();
            line = line + indent + lines[i];
            documentation = line;
        }
        documentation = documentation + tzj.g();
        return documentation;
    }

    public TemplateAssociationEnd t_getEnd() {
        if (MODE_FROM.equals(t_getMode()))
            return t_getFromEnd();
        if (MODE_TO.equals(t_getMode()))
            return t_getToEnd();
        else
            return null;
    }

    public ITemplateObject t_getEndElement() {
        if (MODE_FROM.equals(t_getMode()))
            return t_getEndFromElement();
        if (MODE_TO.equals(t_getMode()))
            return t_getEndToElement();
        else
            return null;
    }

    /**
     * An unknown mode gives an empty string here, while a known mode with no end element gives
     * null.
     */
    public String t_getEndElementName() {
        if (MODE_FROM.equals(t_getMode()))
            return t_getEndFromElementName();
        if (MODE_TO.equals(t_getMode()))
            return t_getEndToElementName();
        else
            return "";
    }

    /**
     * The association is looked for first in this class's from element, then in its to element;
     * the first that is a TemplateAssociation supplies the result, and null comes back when
     * neither is one.
     */
    public ITemplateObject t_getEndFromElement() {
        ITemplateObject from = getFromElement();
        if (from != null && from instanceof TemplateAssociation)
            return ((TemplateAssociation) from).getFromElement();
        ITemplateObject to = getToElement();
        if (to != null && to instanceof TemplateAssociation)
            return ((TemplateAssociation) to).getFromElement();
        else
            return null;
    }

    public String t_getEndFromElementName() {
        ITemplateObject object = t_getEndFromElement();
        if (object != null)
            return object.getName();
        else
            return null;
    }

    /**
     * Same lookup order as t_getEndFromElement, but returns the association's to element.
     */
    public ITemplateObject t_getEndToElement() {
        ITemplateObject from = getFromElement();
        if (from != null && from instanceof TemplateAssociation)
            return ((TemplateAssociation) from).getToElement();
        ITemplateObject to = getToElement();
        if (to != null && to instanceof TemplateAssociation)
            return ((TemplateAssociation) to).getToElement();
        else
            return null;
    }

    public String t_getEndToElementName() {
        ITemplateObject object = t_getEndToElement();
        if (object != null)
            return object.getName();
        else
            return null;
    }

    public String t_getEndVisibility() {
        if (MODE_FROM.equals(t_getMode()))
            return t_getFromEndVisibility();
        if (MODE_TO.equals(t_getMode()))
            return t_getToEndVisibility();
        else
            return "";
    }

    /**
     * Same lookup order as t_getEndFromElement, but returns the association's from-end.
     */
    public TemplateAssociationEnd t_getFromEnd() {
        ITemplateObject from = getFromElement();
        if (from != null && from instanceof TemplateAssociation)
            return ((TemplateAssociation) from).getFromEnd();
        ITemplateObject to = getToElement();
        if (to != null && to instanceof TemplateAssociation)
            return ((TemplateAssociation) to).getFromEnd();
        else
            return null;
    }

    /**
     * A visibility value comes back with one trailing space, so public becomes "public " ready to
     * prefix other text; a missing end or the other branch gives an empty string.
     */
    public String t_getFromEndVisibility() {
        TemplateAssociationEnd end = t_getFromEnd();
        if (end != null) {
            String visibility = end.getVisibility();
            if (tzj.a((Object) visibility))
                return "";
            else
                return visibility + " ";
        } else {
            return "";
        }
    }

    public String t_getLowerName(List existing_names) {
        return PythonUtilities.firstLower(t_getSimpleName(existing_names));
    }

    public String t_getMode() {
        return _mode;
    }

    /**
     * Opposite of t_getEnd: the to-end in FROM mode and the from-end in TO mode.
     */
    public TemplateAssociationEnd t_getOppositeEnd() {
        if (MODE_FROM.equals(t_getMode()))
            return t_getToEnd();
        if (MODE_TO.equals(t_getMode()))
            return t_getFromEnd();
        else
            return null;
    }

    public String t_getParameterName() {
        return PythonUtilities.addPrefix(t_getSimpleName(tzj.d()), (String) t_getProperty().get("parameter-prefix"));
    }

    /**
     * The parent is this class's to element in every mode.
     */
    public ITemplateObject t_getParentElement() {
        return getToElement();
    }

    public Map t_getProperty() {
        return _property;
    }

    /**
     * Starts from the current end's name with the attribute-prefix option removed. In the branch
     * where tzj.a(name) holds and generate-unnamed-attribute is true, a name is derived by tzj.a
     * from the unnamed-attribute option and the end element's name. A counter is appended until
     * its check name is absent from existing_names; the result is then added to existing_names and
     * stored on the end.
     */
    public String t_getSimpleName(List existing_names) {
        String name = "";
        TemplateAssociationEnd end = t_getEnd();
        if (end != null) {
            name = PythonUtilities.removePrefix(end.getName(), (String) t_getProperty().get("attribute-prefix"));
            if (tzj.a((Object) name)) {
                ITemplateObject endElement = t_getEndElement();
                if (endElement != null) {
                    String elementName = endElement.getName();
                    // Only the text true, in any case, enables generation; a missing option
                    // concatenates to the text null, which gives false.
                    if (Boolean.valueOf("" + t_getProperty().get("generate-unnamed-attribute")).booleanValue()) {
                        name = tzj.a("" + t_getProperty().get("unnamed-attribute"), "${classname}", elementName);
                        String namePrefix = name;
                        // The counter starts at 1 and is incremented before use, so if the check
                        // names of base and base2 are taken the loop stops at base3.
                        int count = 1;
                        for (String new_name = PythonUtilities.getAttributeCheckName(name, t_getProperty()); existing_names.contains(new_name); new_name = PythonUtilities.getAttributeCheckName(name, t_getProperty()))
                            name = namePrefix + ++count;

                        tzj.b(existing_names, name);
                        ((PythonAssociationEnd) end).setName(name);
                    }
                }
            }
        }
        return name;
    }

    /**
     * Same lookup order as t_getEndFromElement, but returns the association's to-end.
     */
    public TemplateAssociationEnd t_getToEnd() {
        ITemplateObject from = getFromElement();
        if (from != null && from instanceof TemplateAssociation)
            return ((TemplateAssociation) from).getToEnd();
        ITemplateObject to = getToElement();
        if (to != null && to instanceof TemplateAssociation)
            return ((TemplateAssociation) to).getToEnd();
        else
            return null;
    }

    public String t_getToEndVisibility() {
        TemplateAssociationEnd end = t_getToEnd();
        if (end != null) {
            String visibility = end.getVisibility();
            if (tzj.a((Object) visibility))
                return "";
            else
                return visibility + " ";
        } else {
            return "";
        }
    }

    public String t_getUpperName(List existing_names) {
        return PythonUtilities.firstUpper(t_getSimpleName(existing_names));
    }

    /**
     * Reads the from-end. A navigable value of 0
     * or 1 counts as navigable.
     */
    public boolean t_isFromNaviable() {
        TemplateAssociationEnd end = t_getFromEnd();
        if (end != null) {
            int navigable = end.getNavigable();
            return navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
        } else {
            return false;
        }
    }

    /**
     * The end element check means the p_ builders only create members that have a type to use.
     */
    public boolean t_isNaviable() {
        if (MODE_FROM.equals(t_getMode()))
            return t_isFromNaviable() && t_getEndElement() != null;
        if (MODE_TO.equals(t_getMode()))
            return t_isToNaviable() && t_getEndElement() != null;
        else
            return false;
    }

    /**
     * True only when the to element is a PythonClass that reports itself as an interface.
     */
    public boolean t_isParentElementInterface() {
        ITemplateObject parent = t_getParentElement();
        if (parent != null && parent instanceof PythonClass)
            return ((PythonClass) parent).isInterface();
        else
            return false;
    }

    public boolean t_isToNaviable() {
        TemplateAssociationEnd end = t_getToEnd();
        if (end != null) {
            int navigable = end.getNavigable();
            return navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
        } else {
            return false;
        }
    }

    /**
     * Sets the shared state that every mode-dependent lookup reads; it must run before them and
     * again whenever the direction changes.
     */
    public void t_prepare(String mode, Map property) {
        _mode = mode;
        _property = property;
    }

    /**
     * Template reference binding one direction of an association class to a template file name;
     * prepare restores that direction on the shared object so the name getters answer for it.
     */
    static class OperationReferenceImpl extends TemplateOperation.Reference {

        public OperationReferenceImpl(PythonAssociationClass associationClass, String mode, String ttimplName) {
            super(ttimplName);
            this.associationClass = associationClass;
            _mode = mode;
        }

        public String getRefMode() {
            return _mode;
        }

        public void prepare(Map property) {
            associationClass.t_prepare(_mode, property);
        }

        public ITemplateObject getRefObject() {
            return associationClass;
        }

        /**
         * Reads whatever mode the shared object is in, so without a prior prepare the name follows
         * the direction prepared last.
         */
        public String getAttributeName() {
            return associationClass.t_getAttributeName();
        }

        public String getParameterName() {
            return associationClass.t_getParameterName();
        }

        private final String _mode;

        private final PythonAssociationClass associationClass;
    }

}
