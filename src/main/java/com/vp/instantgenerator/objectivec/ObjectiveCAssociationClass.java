/*
 * Turns an association class, whose from or to element is an association, into Objective-C
 * members: for each navigable end of that association it yields one pointer attribute plus a
 * setter and a getter. The mode (FROM or TO) and the property map are shared state written by
 * t_prepare and read by every end-dependent getter, so t_prepare must run before those getters are
 * used. The p_get methods walk FROM then TO. Each generated operation carries an
 * OperationReferenceImpl that restores its own mode before its template is rendered.
 */
package com.vp.instantgenerator.objectivec;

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

public class ObjectiveCAssociationClass extends TemplateAssociationClass implements IObjectiveCTemplateConstant {

	public static final String MODE_FROM = "FROM";

	public static final String MODE_TO = "TO";

	/**
	 * Picks which association end the end-dependent getters use; any value other than MODE_FROM or
	 * MODE_TO makes t_getEnd and t_getEndElement return null, the visibility and element-name
	 * getters return "", and t_isNaviable return false.
	 */
	private String _mode;

	/**
	 * Null until t_prepare runs; t_getSimpleName reads it whenever an end exists, so calling it
	 * first would throw. Keys read here include attribute-prefix, local-variable-prefix,
	 * parameter-prefix, generate-unnamed-attribute and unnamed-attribute.
	 */
	private Map _property;

	public ObjectiveCAssociationClass(TemplateModelFactory factory, bcia metaModelElement) {
		super(factory, metaModelElement);
	}

	/**
	 * Builds one attribute per navigable end, typed by the element at that end with a "*"
	 * modifier; afterwards the mode is left at TO.
	 */
	public ObjectiveCAttribute[] p_getAttributes(ObjectiveCClass occ, Map property) {
		List list = tzj.d();
		ITemplateModelConverter converter = getModelConverter();
		String[] modes = new String[] {MODE_FROM, MODE_TO};
		for (int i = 0; i < modes.length; i++) {
			t_prepare(modes[i], property);
			// Also requires a non-null end element, so setType below never receives null.
			if (t_isNaviable()) {
				List attributeNames = tzj.d();
				// Collects the check names of the class's existing attributes so that a generated
				// name for an unnamed end does not clash with them.
				for (Iterator iterator = occ.attributeIterator(); iterator.hasNext();) {
					TemplateAttribute attribute = (TemplateAttribute) iterator.next();
					String name = ObjectiveCUtilities.getAttributeCheckName(attribute.getName(), property);
					tzj.b(attributeNames, name);
				}
				ObjectiveCAttribute attribute = (ObjectiveCAttribute) getFactory().construct(
						new EmptyMetaModelElement("Attribute"));
				attribute.setDocumentation(getDocumentation());
				attribute.setName(t_getSimpleName(attributeNames));
				attribute.setType((ITemplateClass_TemplateDataType) t_getEndElement());
				attribute.setTypeModifier("*");
				// t_getEndVisibility carries a trailing space or is "", and getSimpleVisibility
				// receives it in that form before conversion.
				attribute.setVisibility(converter.convertVisibility(attribute, ObjectiveCUtilities
						.getSimpleVisibility(t_getEndVisibility()), property));
				// p_getOperations gives the end a getter and a setter.
				attribute.setHasGetter(true);
				attribute.setHasSetter(true);
				list = tzj.b(list, attribute).b();
			}
		}
		return (ObjectiveCAttribute[]) tzj.a(list, ObjectiveCAttribute.class);
	}

	/**
	 * Per navigable end, builds a void setter named "set" plus the capitalized end name taking one
	 * pointer parameter, and a getter named by t_getAttributeName that returns a pointer to the
	 * end type.
	 */
	public ObjectiveCOperation[] p_getOperations(ObjectiveCClass occ, Map property) {
		List list = tzj.d();
		String[] modes = new String[] {MODE_FROM, MODE_TO};
		for (int i = 0; i < modes.length; i++) {
			t_prepare(modes[i], property);
			if (t_isNaviable()) {
				List attributeNames = tzj.d();
				for (Iterator iterator = occ.attributeIterator(); iterator.hasNext();) {
					TemplateAttribute attribute = (TemplateAttribute) iterator.next();
					String name = ObjectiveCUtilities.getAttributeCheckName(attribute.getName(), property);
					tzj.b(attributeNames, name);
				}
				ObjectiveCOperation operation = (ObjectiveCOperation) getFactory().construct(
						new EmptyMetaModelElement("Operation"));
				operation.setName(ObjectiveCUtilities.concatName("set", t_getUpperName(attributeNames)));
				operation.setVisibility("public");
				operation.setReturnType((ITemplateClass_TemplateDataType) getFactory().construct("void",
						"void", TemplateTextType.class));
				ObjectiveCParameter parameter = (ObjectiveCParameter) getFactory().construct(
						new EmptyMetaModelElement("Parameter"));
				// The same attributeNames list as t_getUpperName above is passed, so both calls
				// see the same set of names already taken.
				parameter.setName(t_getSimpleName(attributeNames));
				parameter.setType((ITemplateClass_TemplateDataType) t_getEndElement());
				parameter.setTypeModifier("*");
				operation.addParameter(parameter);
				list = tzj.b(list, operation).b();
				// The mode is captured here because the loop moves on to TO; when the template
				// later calls prepare, this reference switches back to the end the operation was
				// built for.
				operation.setReference(new OperationReferenceImpl(modes[i],
						"ObjectiveCAssociationClass_Set.vm"));
				operation = (ObjectiveCOperation) getFactory().construct(
						new EmptyMetaModelElement("Operation"));
				// t_getAttributeName checks against a fresh list rather than the class's
				// attributes, and applies attribute-prefix through addPrefix.
				operation.setName(t_getAttributeName());
				operation.setVisibility("public");
				operation.setReturnType((ITemplateClass_TemplateDataType) t_getEndElement());
				operation.setReturnTypeModifier("*");
				list = tzj.b(list, operation).b();
				operation.setReference(new OperationReferenceImpl(modes[i],
						"ObjectiveCAssociationClass_Get.vm"));
			}
		}
		return (ObjectiveCOperation[]) tzj.a(list, ObjectiveCOperation.class);
	}

	/**
	 * Redeclared in this package so that classes of this package can reach the protected setter.
	 */
	@Override
	protected void setName(String name) {
		super.setName(name);
	}

	/**
	 * t_getSimpleName strips attribute-prefix from the end name; this method re-applies it through
	 * addPrefix.
	 */
	public String t_getAttributeName() {
		List attributeNames = tzj.d();
		String prefix = (String) t_getProperty().get("attribute-prefix");
		return ObjectiveCUtilities.addPrefix(t_getSimpleName(attributeNames), prefix);
	}

	public String t_getDocumentation() {
		String documentation = getDocumentation();
		// Returns "" when tzj.a flags the documentation; otherwise the text is followed by
		// tzj.g().
		if (tzj.a((Object) documentation)) {
			return "";
		} else {
			return documentation + tzj.g();
		}
	}

	/**
	 * Trace: for parts p0 and p1 from tzj.d, pass 0 sets documentation to indent+p0, and pass 1
	 * sets it to that text, tzj.g(), then indent+p1, so every part gets the indent.
	 */
	public String t_getDocumentation(String indent) {
		String documentation = t_getDocumentation();
		if (tzj.a((Object) documentation)) {
			return "";
		}
		String[] documentations = tzj.d(documentation);
		for (int i = 0; i < documentations.length; i++) {
			String prefix = "";
			if (i != 0) {
				prefix = documentation + tzj.g();
			}
			documentation = prefix + indent + documentations[i];
		}
		return documentation + tzj.g();
	}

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
	 * The from element is tested first, so when both elements are associations the from element
	 * wins; the same order is used by t_getEndToElement, t_getFromEnd and t_getToEnd.
	 */
	public ITemplateObject t_getEndFromElement() {
		ITemplateObject fromElement = getFromElement();
		if (fromElement != null && fromElement instanceof TemplateAssociation) {
			return ((TemplateAssociation) fromElement).getFromElement();
		}
		ITemplateObject toElement = getToElement();
		if (toElement != null && toElement instanceof TemplateAssociation) {
			return ((TemplateAssociation) toElement).getFromElement();
		}
		return null;
	}

	public String t_getEndFromElementName() {
		ITemplateObject beginElement = t_getEndFromElement();
		if (beginElement != null) {
			return beginElement.getName();
		}
		return null;
	}

	public ITemplateObject t_getEndToElement() {
		ITemplateObject fromElement = getFromElement();
		if (fromElement != null && fromElement instanceof TemplateAssociation) {
			return ((TemplateAssociation) fromElement).getToElement();
		}
		ITemplateObject toElement = getToElement();
		if (toElement != null && toElement instanceof TemplateAssociation) {
			return ((TemplateAssociation) toElement).getToElement();
		}
		return null;
	}

	public String t_getEndToElementName() {
		ITemplateObject endElement = t_getEndToElement();
		if (endElement != null) {
			return endElement.getName();
		}
		return null;
	}

	public String t_getEndVisibility() {
		if (MODE_FROM.equals(t_getMode())) {
			return t_getFromEndVisibility();
		} else if (MODE_TO.equals(t_getMode())) {
			return t_getToEndVisibility();
		} else {
			return "";
		}
	}

	public TemplateAssociationEnd t_getFromEnd() {
		ITemplateObject fromElement = getFromElement();
		if (fromElement != null && fromElement instanceof TemplateAssociation) {
			return ((TemplateAssociation) fromElement).getFromEnd();
		}
		ITemplateObject toElement = getToElement();
		if (toElement != null && toElement instanceof TemplateAssociation) {
			return ((TemplateAssociation) toElement).getFromEnd();
		}
		return null;
	}

	/**
	 * Appends a space so a template can place the result directly before a declaration; a missing
	 * end or flagged visibility gives "".
	 */
	public String t_getFromEndVisibility() {
		TemplateAssociationEnd endFrom = t_getFromEnd();
		if (endFrom != null) {
			String visibility = endFrom.getVisibility();
			if (tzj.a((Object) visibility)) {
				return "";
			}
			return visibility + " ";
		}
		return "";
	}

	public String t_getLocalName() {
		List localNames = tzj.d();
		String prefix = (String) t_getProperty().get("local-variable-prefix");
		return ObjectiveCUtilities.addPrefix(t_getSimpleName(localNames), prefix);
	}

	public String t_getLowerName(List existingName) {
		return ObjectiveCUtilities.firstLower(t_getSimpleName(existingName));
	}

	public String t_getMode() {
		return _mode;
	}

	public String t_getParameterName() {
		List parameterNames = tzj.d();
		String prefix = (String) t_getProperty().get("parameter-prefix");
		return ObjectiveCUtilities.addPrefix(t_getSimpleName(parameterNames), prefix);
	}

	public ITemplateObject t_getParentElement() {
		return getToElement();
	}

	public Map t_getProperty() {
		return _property;
	}

	/**
	 * Uses the current end's name without attribute-prefix; when tzj.a flags that result, the end
	 * has a type, and generation is enabled, a name is built from the unnamed-attribute template
	 * instead.
	 */
	public String t_getSimpleName(List existingName) {
		String simpleName = "";
		TemplateAssociationEnd end = t_getEnd();
		if (end != null) {
			simpleName = end.getName();
			String prefix = (String) t_getProperty().get("attribute-prefix");
			simpleName = ObjectiveCUtilities.removePrefix(simpleName, prefix);
			if (tzj.a((Object) simpleName)) {
				ITemplateObject type = t_getEndElement();
				if (type != null) {
					String typeName = type.getName();
					// Concatenating with "" turns a missing key into "null", and Boolean.valueOf
					// gives true only for "true" in any letter case, so a missing key disables
					// generation.
					String generateUnnamedAttribute = "" + t_getProperty().get("generate-unnamed-attribute");
					if (Boolean.valueOf(generateUnnamedAttribute).booleanValue()) {
						String unnamedAttribute = "" + t_getProperty().get("unnamed-attribute");
						String name = tzj.a(unnamedAttribute, "${classname}", typeName);
						String simpleNameWithoutCounter = name;
						String checkName = ObjectiveCUtilities.getAttributeCheckName(name, t_getProperty());
						// The pre-increment makes the first retry use suffix 2: a base name
						// "Order" whose check name is taken becomes "Order2", then "Order3".
						int counter = 1;
						// append an increasing counter until the name no longer clashes with an existing one
						while (existingName.contains(checkName)) {
							name = simpleNameWithoutCounter + ++counter;
							checkName = ObjectiveCUtilities.getAttributeCheckName(name, t_getProperty());
						}
						// The chosen name is stored on the end, which requires the end to be an
						// ObjectiveCAssociationEnd or the cast throws.
						tzj.b(existingName, name);
						((ObjectiveCAssociationEnd) end).setName(name);
						simpleName = name;
					}
				}
			}
		}
		return simpleName;
	}

	public TemplateAssociationEnd t_getToEnd() {
		ITemplateObject fromElement = getFromElement();
		if (fromElement != null && fromElement instanceof TemplateAssociation) {
			return ((TemplateAssociation) fromElement).getToEnd();
		}
		ITemplateObject toElement = getToElement();
		if (toElement != null && toElement instanceof TemplateAssociation) {
			return ((TemplateAssociation) toElement).getToEnd();
		}
		return null;
	}

	public String t_getToEndVisibility() {
		TemplateAssociationEnd endTo = t_getToEnd();
		if (endTo != null) {
			String visibility = endTo.getVisibility();
			if (tzj.a((Object) visibility)) {
				return "";
			}
			return visibility + " ";
		}
		return "";
	}

	public String t_getUpperName(List existingName) {
		return ObjectiveCUtilities.firstUpper(t_getSimpleName(existingName));
	}

	/**
	 * Reads navigability from the FROM end, with the same test as t_isToNaviable uses for the TO end.
	 * Navigable values 0 and 1 count as navigable.
	 */
	public boolean t_isFromNaviable() {
		TemplateAssociationEnd endFrom = t_getFromEnd();
		if (endFrom != null) {
			int navigable = endFrom.getNavigable();
			return navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
		}
		return false;
	}

	/**
	 * Both parts must hold, so a navigable end without an element is skipped by the p_get methods.
	 */
	public boolean t_isNaviable() {
		if (MODE_FROM.equals(t_getMode())) {
			return t_isFromNaviable() && t_getEndElement() != null;
		} else if (MODE_TO.equals(t_getMode())) {
			return t_isToNaviable() && t_getEndElement() != null;
		}
		return false;
	}

	public boolean t_isParentElementInterface() {
		ITemplateObject parentElement = t_getParentElement();
		if (parentElement != null && parentElement instanceof ObjectiveCClass) {
			return ((ObjectiveCClass) parentElement).isInterface();
		}
		return false;
	}

	public boolean t_isToNaviable() {
		TemplateAssociationEnd endTo = t_getToEnd();
		if (endTo != null) {
			int navigable = endTo.getNavigable();
			return navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
		}
		return false;
	}

	/**
	 * Has to run before any end-dependent getter; the p_get methods and
	 * OperationReferenceImpl.prepare call it.
	 */
	public void t_prepare(String mode, Map property) {
		_mode = mode;
		_property = property;
	}

	/**
	 * Links a generated operation back to this association class with a fixed mode, so templates
	 * resolve names against the right end; the name getters use whatever property map was last
	 * passed to t_prepare.
	 */
	class OperationReferenceImpl extends TemplateOperation.Reference {

		private final String _mode;

		public OperationReferenceImpl(String mode, String reference) {
			super(reference);
			_mode = mode;
		}

		@Override
		public String getRefMode() {
			return _mode;
		}

		@Override
		public void prepare(Map property) {
			t_prepare(_mode, property);
		}

		@Override
		public ITemplateObject getRefObject() {
			return ObjectiveCAssociationClass.this;
		}

		@Override
		public String getAttributeName() {
			return t_getAttributeName();
		}

		@Override
		public String getParameterName() {
			return t_getParameterName();
		}
	}
}
