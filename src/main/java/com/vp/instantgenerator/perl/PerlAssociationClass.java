/*
 * Turns an association class into Perl attributes and get/set operations, one group per navigable
 * end. Every derived getter reads the mode and property map that t_prepare stores, so t_prepare
 * must run before them; the mode picks the from or to end of the linked association.
 * p_getAttributes and p_getOperations loop over FROM and then TO, preparing each in turn, and
 * leave the object prepared for TO. Each operation carries an OperationReferenceImpl that
 * remembers its mode and template name and re-prepares this shared object before names are read
 * from it.
 */
package com.vp.instantgenerator.perl;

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

public class PerlAssociationClass extends TemplateAssociationClass implements IPerlTemplateConstant{

	public static final String MODE_FROM = "FROM";
	public static final String MODE_TO = "TO";

	/**
	 * Binds a generated operation to a mode and a template name. The outer object holds only one
	 * current mode, so prepare must be called before getAttributeName or getParameterName;
	 * otherwise they answer for whichever mode was prepared last.
	 */
	static class OperationReferenceImpl extends TemplateOperation.Reference{

		final PerlAssociationClass outer;
		private final String _mode;

		public OperationReferenceImpl(PerlAssociationClass outer, String mode, final String refName) {
			super(refName);
			this.outer = outer;
			_mode = mode;
		}
		public String getRefMode() {
			return _mode;
		}

		public void prepare(Map property) {
			outer.t_prepare(_mode, property);
		}

		public ITemplateObject getRefObject() {
			return outer;
		}
		public String getAttributeName() {
			return outer.t_getAttributeName();
		}
		public String getParameterName() {
			return outer.t_getParameterName();
		}
	}


	/**
	 * Shared current state, set only by t_prepare and null until then. t_getSimpleName
	 * dereferences _property whenever an end is found, so a call before t_prepare fails there.
	 */
	private String _mode;
	private Map _property;

	public PerlAttribute[] p_getAttributes(final PerlClass parent, final Map property) {

		List attributes = tzj.d();

		final ITemplateModelConverter converter = getModelConverter();
		for(final String mode: new String[] {MODE_FROM, MODE_TO}) {
			t_prepare(mode, property);

			if(t_isNaviable()){
				List bag = tzj.d();
				// Collects the check names of the parent's existing attributes, rebuilt for each
				// mode, so that a name generated for an unnamed end avoids clashing with them.
				for(Iterator ite = parent.attributeIterator(); ite.hasNext();){
					final TemplateAttribute attribute = (TemplateAttribute)ite.next();
					tzj.b(bag, PerlUtilities.getAttributeCheckName(attribute.getName(), property));
				}

				//Create Attribute
				final PerlAttribute attribute = (PerlAttribute)getFactory().construct(new EmptyMetaModelElement ("Attribute"));
				attribute.setDocumentation(getDocumentation());
				// May rename the end as a side effect (see t_getSimpleName), so later calls for
				// this mode find a named end.
				attribute.setName(t_getSimpleName(bag));
				attribute.setType((ITemplateClass_TemplateDataType)t_getEndElement());
				attribute.setVisibility(converter.convertVisibility(attribute, PerlUtilities.getSimpleVisibility(t_getEndVisibility()), property));
				attributes = tzj.b(attributes, attribute).b();
			}
		}

		return (PerlAttribute[])tzj.a(attributes, PerlAttribute.class);
	}

	public PerlOperation[] p_getOperations (final PerlClass parent, final Map property) {

		List bag = tzj.d();

		for(final String mode: new String[] {MODE_FROM, MODE_TO}) {
			t_prepare(mode, property);

			if(t_isNaviable()){
				// Both operation names share one bag. The first t_getUpperName call may store a
				// generated name on the end, and the second call normally reads that stored name
				// rather than generating one again.
				List tmpbag = tzj.d();
				for(Iterator ite = parent.attributeIterator(); ite.hasNext();){
					final TemplateAttribute attribute = (TemplateAttribute)ite.next();
					tzj.b(tmpbag, PerlUtilities.getAttributeCheckName(attribute.getName(), property));
				}

				// Create operation set
				final PerlOperation operationSet = (PerlOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
				operationSet.setName(PerlUtilities.concatName("set", t_getUpperName(tmpbag)));
				bag = tzj.b(bag, operationSet).b();
				// The reference keeps this mode, so the set template renders against this end even
				// after the loop has moved on to TO.
				operationSet.setReference(new OperationReferenceImpl(this, mode, "PerlAssociationClass_Set.vm"));

				// Create operation get
				final PerlOperation operationGet = (PerlOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
				operationGet.setName(PerlUtilities.concatName("get", t_getUpperName(tmpbag)));
				bag = tzj.b(bag, operationGet).b();
				operationGet.setReference(new OperationReferenceImpl(this, mode, "PerlAssociationClass_Get.vm"));
			}
		}

		return (PerlOperation[])tzj.a(bag, PerlOperation.class);
	}


	/**
	 * Constructor.
	 * @param factory
	 * @param object
	 */
	public PerlAssociationClass(final TemplateModelFactory factory, final bcia object) {
		super(factory, object);
	}

	/** Override name method. */
	protected void setName(final String name) {
		super.setName(name);
	}


	/** Get attribute name */
	public String t_getAttributeName() {
		final Map property = t_getProperty();

		// Passes a fresh empty bag, so no clash check against the parent's attributes happens
		// here.
		return PerlUtilities.addPrefix(t_getSimpleName(tzj.d()),
				(String)property.get("attribute-prefix"));
	}

	/** Get current documentation string. */
	public String t_getDocumentation() {
		final String documentation = getDocumentation();
		if(tzj.a((Object)documentation)) {
			return "";
		}

		return documentation + tzj.g();
	}

	public String t_getDocumentation(final String indent) {

		final String documentation = t_getDocumentation();
		if(tzj.a((Object)documentation)) {
			return "";
		}

		// If the split yields no pieces, the unindented documentation is returned as it is, plus
		// the trailing tzj.g().
		String sentence = documentation;
		final String[] documents = tzj.d(documentation);
		for(int i = 0; i < documents.length; i++) {
			// The first piece discards the seed value. For example, pieces "a" and "b" with indent
			// "  " give "  a" + tzj.g() + "  b", and one more tzj.g() is then appended.
			sentence = (i == 0 ? "" : sentence + tzj.g()) + indent + documents[i];
		}

		return sentence + tzj.g();
	}

	/** Get current end element. */
	public TemplateAssociationEnd t_getEnd() {

		// A null or unknown mode matches neither constant and yields null. Calling equals on the
		// constant avoids a NullPointerException.
		if(MODE_FROM.equals(t_getMode())) {
			return t_getFromEnd();
		}
		if(MODE_TO.equals(t_getMode())) {
			return t_getToEnd();
		}
		return null;
	}

	/** Get current end element. */
	public ITemplateObject t_getEndElement() {

		if(MODE_FROM.equals(t_getMode())) {
			return t_getEndFromElement();
		}
		if(MODE_TO.equals(t_getMode())) {
			return t_getEndToElement();
		}
		return null;
	}

	/** Get current end element name. */
	public String t_getEndElementName() {

		if(MODE_FROM.equals(t_getMode())) {
			return t_getEndFromElementName();
		}
		if(MODE_TO.equals(t_getMode())) {
			return t_getEndToElementName();
		}
		// An unknown mode gives an empty string, while the per-end name getters return null when
		// the element is missing.
		return "";
	}

	/** Get from end element. */
	public ITemplateObject t_getEndFromElement() {
		// The association class may be linked to its association through either its from or its to
		// element. The from side is checked first, and the association's from element is returned
		// in both cases.
		final ITemplateObject from = getFromElement();
		if(from != null && from instanceof TemplateAssociation) {
			return ((TemplateAssociation)from).getFromElement();
		}

		final ITemplateObject to = getToElement();
		if(to != null && to instanceof TemplateAssociation) {
			return ((TemplateAssociation)to).getFromElement();
		}

		return null;
	}

	/** Get from end element name. */
	public String t_getEndFromElementName() {
		ITemplateObject endElement = t_getEndFromElement();
		if(endElement != null) {
			return endElement.getName();
		}
		return null;
	}

	/** Get to end element. */
	public ITemplateObject t_getEndToElement() {
		final ITemplateObject from = getFromElement();
		if(from != null && from instanceof TemplateAssociation) {
			return ((TemplateAssociation)from).getToElement();
		}

		final ITemplateObject to = getToElement();
		if(to != null && to instanceof TemplateAssociation) {
			return ((TemplateAssociation)to).getToElement();
		}

		return null;
	}

	/** Get to end element name. */
	public String t_getEndToElementName() {
		ITemplateObject endElement = t_getEndToElement();
		if(endElement != null) {
			return endElement.getName();
		}
		return null;
	}


	/** Get current end visibility. */
	public String t_getEndVisibility() {

		if(MODE_FROM.equals(t_getMode())) {
			return t_getFromEndVisibility();
		}
		if(MODE_TO.equals(t_getMode())) {
			return t_getToEndVisibility();
		}
		return "";
	}

	/** Get from end. */
	public TemplateAssociationEnd t_getFromEnd() {

		final ITemplateObject from = getFromElement();
		if(from != null && from instanceof TemplateAssociation) {
			return ((TemplateAssociation)from).getFromEnd();
		}

		final ITemplateObject to = getToElement();
		if(to != null && to instanceof TemplateAssociation) {
			return ((TemplateAssociation)to).getFromEnd();
		}

		return null;
	}
	/** Get from end visibility. */
	public String t_getFromEndVisibility() {
		TemplateAssociationEnd fromEnd = t_getFromEnd();
		if(fromEnd != null) {
			String visibility = fromEnd.getVisibility();
			// A present visibility gets a trailing space, so "public" becomes "public "; otherwise
			// the result is an empty string.
			return tzj.a((Object)visibility) ? "" : (visibility + " ");
		}
		return "";
	}

	/** Get local name */
	public String t_getLocalName() {
		final Map property = t_getProperty();

		return PerlUtilities.addPrefix(t_getSimpleName(tzj.d()),
				(String)property.get("local-variable-prefix"));
	}

	/** Get lower name */
	public String t_getLowerName(final List bag) {
		return PerlUtilities.firstLower(t_getSimpleName(bag));
	}

	/** Get current mode. */
	public String t_getMode() {
		return _mode;
	}

	/** Get parameter name */
	public String t_getParameterName() {
		final Map property = t_getProperty();

		return PerlUtilities.addPrefix(t_getSimpleName(tzj.d()),
				(String)property.get("parameter-prefix"));
	}

	/**
	 * The parent is taken to be the to element, and t_isParentElementInterface inspects it.
	 */
	public ITemplateObject t_getParentElement() {
		return getToElement();
	}

	/** Get current property. */
	public Map t_getProperty() {
		return _property;
	}

	/** Get simple name */
	public String t_getSimpleName(List bag) {

		String name = "";

		// Strips attribute-prefix from the end's name. A name is built only when that result fails
		// the tzj.a check, the end element exists and generate-unnamed-attribute is enabled.
		final TemplateAssociationEnd end = t_getEnd();
		if(end != null){
			name = PerlUtilities.removePrefix(end.getName(), (String)t_getProperty().get("attribute-prefix"));
			if(tzj.a((Object)name)) {
				final ITemplateObject endElement = t_getEndElement();
				if(endElement != null) {
					final String elementName = endElement.getName();
					// Concatenating with "" turns a missing property into "null", which
					// Boolean.valueOf reads as false. Only a case-insensitive "true" enables the
					// option.
					boolean generateBlankAttribute = Boolean.valueOf(""+t_getProperty().get("generate-unnamed-attribute")).booleanValue();
					if(generateBlankAttribute){
						// Combines the unnamed-attribute pattern with the end element's name
						// through tzj.a and "${classname}".
						name = tzj.a(""+t_getProperty().get("unnamed-attribute"), "${classname}", elementName);
						final String original_name = name;
						String compareName = PerlUtilities.getAttributeCheckName(name, t_getProperty());
						int c =1;
						// Appends a counter starting at 2 until the check name is free. If bag
						// holds the check names of "item" and "item2", the result is "item3".
						while(bag.contains(compareName)){
							name = original_name + ++c;
							compareName = PerlUtilities.getAttributeCheckName(name, t_getProperty());
						}
						// Records the chosen name and stores it on the end, so later calls see a
						// named end and skip this branch.
						tzj.b(bag, name);
						((PerlAssociationEnd)end).setName(name);
					}
				}
			}
		}

		return name;
	}

	/** Get to end. */
	public TemplateAssociationEnd t_getToEnd() {

		final ITemplateObject from = getFromElement();
		if(from != null && from instanceof TemplateAssociation) {
			return ((TemplateAssociation)from).getToEnd();
		}

		final ITemplateObject to = getToElement();
		if(to != null && to instanceof TemplateAssociation) {
			return ((TemplateAssociation)to).getToEnd();
		}

		return null;
	}

	/** Get to end visibility. */
	public String t_getToEndVisibility() {
		TemplateAssociationEnd toEnd = t_getToEnd();
		if(toEnd != null) {
			String visibility = toEnd.getVisibility();
			return tzj.a((Object)visibility) ? "" : (visibility + " ");
		}
		return "";
	}

	/** Get upper name */
	public String t_getUpperName(List bag) {
		return PerlUtilities.firstUpper(t_getSimpleName(bag));
	}

	/** Check if from is naviable. */
	public boolean t_isFromNaviable() {
		final TemplateAssociationEnd fromEnd = t_getFromEnd();
		if(fromEnd != null) {
			// Unspecified navigability counts as navigable; a missing end does not.
			int nav = fromEnd.getNavigable();
			return nav == TemplateAssociationEnd.NAVIGABLE ||
			       nav == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
		}
		return false;
	}

	/** Check if current end is naviable. */
	public boolean t_isNaviable() {
		if(MODE_FROM.equals(t_getMode())) {
			// A navigable end whose element can't be resolved is treated as not navigable, so no
			// member is generated for it.
			return t_isFromNaviable() && t_getEndElement() != null;
		}
		if(MODE_TO.equals(t_getMode())) {
			return t_isToNaviable() && t_getEndElement() != null;
		}

		return false;
	}

	public boolean t_isParentElementInterface() {
		ITemplateObject parent = t_getParentElement();
		if(parent != null) {
			// Only a PerlClass parent can be reported as an interface; any other parent, or a
			// missing one, gives false.
			if(parent instanceof PerlClass) {
				return ((PerlClass)parent).isInterface();
			}
		}
		return false;
	}

	/** Check if to is naviable. */
	public boolean t_isToNaviable() {
		final TemplateAssociationEnd toEnd = t_getToEnd();
		if(toEnd != null) {
			int nav = toEnd.getNavigable();
			return nav == TemplateAssociationEnd.NAVIGABLE ||
			       nav == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
		}
		return false;
	}


	/** Prepare some informations.
	 * @param mode Select the end.
	 * @param property
	 */
	public void t_prepare(String mode, Map property) {
		// Overwrites the shared state and keeps a reference to the caller's map without copying
		// it. Every t_get and t_is method reads from here.
		_mode = mode;
		_property = property;
	}
}
