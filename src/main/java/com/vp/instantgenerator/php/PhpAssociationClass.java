/*
 * Turns a UML association class into PHP members of the class it is attached to. For each
 * navigable end of the underlying association, p_getAttributes builds one typed, documented
 * attribute and p_getOperations builds a setter and a getter. Both loop over MODE_FROM then
 * MODE_TO and call t_prepare first, because every t_ helper reads the shared _mode and _property
 * fields it sets. Each operation keeps an OperationReferenceImpl that re-runs t_prepare with its
 * own mode before its template renders, since the shared mode stays at whatever the last call set.
 * Unnamed ends may get generated names, which are written back onto the end.
 */
package com.vp.instantgenerator.php;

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

public class PhpAssociationClass
	extends TemplateAssociationClass
	implements IPhpTemplateConstant
{
	public PhpAssociationClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}

	/**
	 * Returns at most two attributes, one per mode; a mode whose end is not navigable, or has no
	 * end element, adds nothing.
	 */
	public PhpAttribute[] p_getAttributes(PhpClass self, Map property) {
		List result = tzj.d();

		ITemplateModelConverter mc = getModelConverter();
		String[] modes = new String[] {MODE_FROM, MODE_TO};
		for (int i = 0; i < modes.length; ++i) {
			String mode = modes[i];
			t_prepare(mode, property);

			if (t_isNaviable()) {
				// names collects the check form of every attribute the target class already has,
				// so t_getSimpleName can avoid them when it generates a name for an unnamed end.
				List names = tzj.d();
				Iterator it = self.attributeIterator();
				while (it.hasNext()) {
					TemplateAttribute attr = (TemplateAttribute)it.next();
					String name = PhpUtilities.getAttributeCheckName(attr.getName(), property);
					tzj.b(names, name);
				}

				// documentation gathers tag lines: the end element's full name, the end's
				// multiplicity unless it is empty or "Unspecified", and the aggregation kind of
				// the opposite end.
				String documentation = "";
				PhpAttribute attr = (PhpAttribute)getFactory().construct(new EmptyMetaModelElement("Attribute"));
				ITemplateClass_TemplateDataType type = (ITemplateClass_TemplateDataType)t_getEndElement();
				if (type != null) {
					String t = PhpUtilities.getOriginalFullName(type, property);
					if (!tzj.a((Object)t)) {
						documentation += ("@AssociationType " + t + tzj.g());
					}
				}
				TemplateAssociationEnd end = t_getEnd();
				if (end != null) {
					String m = end.getMultiplicity();
					if (!tzj.a((Object)m) && !tzj.a("Unspecified", m)) {
						documentation += ("@AssociationMultiplicity " + m + tzj.g());
					}
				}
				TemplateAssociationEnd now_end = t_getOppositeEnd();
				if (now_end != null) {
					String k = now_end.getAggregationKind();
					if (!tzj.a((Object)k)) {
						documentation += ("@AssociationKind " + k + tzj.g());
					}
				}
				// The original documentation is set and handed to convertDocumentation, but the
				// merge below replaces it, so the attribute ends up with the tag lines merged with
				// this association class's own documentation.
				attr.setDocumentation(PhpUtilities.getOriginalDocumentation(this, property));
				mc.convertDocumentation(attr, attr.getDocumentation(), property);
				attr.setDocumentation(PhpUtilities.mergeDocumentation(documentation, getDocumentation()));
				attr.setName(t_getSimpleName(names));
				attr.setType(type);
				// The end's visibility arrives with a trailing space, e.g. "private ", and passes
				// through getSimpleVisibility and then the model converter.
				attr.setVisibility(mc.convertVisibility(attr, PhpUtilities.getSimpleVisibility(t_getEndVisibility()), property));

				result = tzj.b(result, attr).b();
			}
		}
		return (PhpAttribute[])tzj.a(result, PhpAttribute.class);
	}

	/**
	 * Returns a setter and a getter for each navigable mode, so zero, two or four operations.
	 */
	public PhpOperation[] p_getOperations(PhpClass self, Map property) {
		List result = tzj.d();

		String[] modes = new String[] {MODE_FROM, MODE_TO};
		for (int i = 0; i < modes.length; ++i) {
			String mode = modes[i];
			t_prepare(mode, property);

			if (t_isNaviable()) {
				List names = tzj.d();
				Iterator it = self.attributeIterator();
				while (it.hasNext()) {
					TemplateAttribute attr = (TemplateAttribute)it.next();
					String name = PhpUtilities.getAttributeCheckName(attr.getName(), property);
					tzj.b(names, name);
				}

				// Set Function
				PhpOperation operation = (PhpOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
				// This first naming call may generate a name and store it on the end; the later
				// calls for the parameter name and the getter then read that stored name, so all
				// three stay consistent.
				operation.setName(PhpUtilities.concatName("set", t_getUpperName(names)));
				operation.setVisibility("public");
				operation.setReturnType((ITemplateClass_TemplateDataType)getFactory().construct("void", "void", TemplateTextType.class));
				PhpParameter parameter = (PhpParameter)getFactory().construct(new EmptyMetaModelElement("Parameter"));
				parameter.setName(t_getSimpleName(names));
				parameter.setType((ITemplateClass_TemplateDataType)t_getEndElement());
				operation.addParameter(parameter);
				operation.setDocumentation(getModelConverter().convertDocumentation(operation, operation.getDocumentation(), property));
				result = tzj.b(result, operation).b();
				operation.setReference(new OperationReferenceImpl(this, mode, "PhpAssociationClass_Set.vm"));

				// Get Function
				operation = (PhpOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
				operation.setName(PhpUtilities.concatName("get", t_getUpperName(names)));
				operation.setVisibility("public");
				operation.setReturnType((ITemplateClass_TemplateDataType)t_getEndElement());
				operation.setDocumentation(getModelConverter().convertDocumentation(operation, operation.getDocumentation(), property));
				result = tzj.b(result, operation).b();
				operation.setReference(new OperationReferenceImpl(this, mode, "PhpAssociationClass_Get.vm"));
			}
		}
		return (PhpOperation[])tzj.a(result, PhpOperation.class);
	}

	protected void setName(String name) {
		super.setName(name);
	}

	/**
	 * t_getAttributeName, t_getLocalName and t_getParameterName name the end through
	 * t_getSimpleName with a list from tzj.d() instead of the class's names, then add the prefix
	 * stored under their own property key; t_prepare must have set _property first.
	 */
	public String t_getAttributeName() {
		String name = t_getSimpleName(tzj.d());
		return PhpUtilities.addPrefix(name, (String)t_getProperty().get("attribute-prefix"));
	}

	/**
	 * Returns the documentation followed by tzj.g(), or "" when tzj.a accepts it.
	 */
	public String t_getDocumentation() {
		String doc = getDocumentation();
		return (tzj.a((Object)doc)) ? "" : doc + tzj.g();
	}

	/**
	 * Rebuilds the text row by row: the first pass discards the old value, each row is put after
	 * prefix and joined with tzj.g(), and a final tzj.g() is appended.
	 */
	public String t_getDocumentation(String prefix) {
		String doc = t_getDocumentation();
		if (tzj.a((Object)doc)) {
			return "";
		} else {
			String[] rows = tzj.d(doc);
			for (int i = 0; i < rows.length; ++i) {
				doc = ((i == 0) ? "" : doc + tzj.g()) + prefix + rows[i];
			}
			return doc + tzj.g();
		}
	}

	/**
	 * t_getEnd, t_getEndElement, t_getEndElementName and t_getEndVisibility pick the from or to
	 * side by the current mode; any other mode, including null before t_prepare, gives null or "".
	 */
	public TemplateAssociationEnd t_getEnd() {
		if (MODE_FROM.equals(t_getMode())) {
			return t_getFromEnd();
		} else if (MODE_TO.equals(t_getMode())) {
			return t_getToEnd();
		}
		return null;
	}

	public ITemplateObject t_getEndElement() {
		if (MODE_FROM.equals(t_getMode())) {
			return t_getEndFromElement();
		} else if (MODE_TO.equals(t_getMode())) {
			return t_getEndToElement();
		}
		return null;
	}

	public String t_getEndElementName() {
		if (MODE_FROM.equals(t_getMode())) {
			return t_getEndFromElementName();
		} else if (MODE_TO.equals(t_getMode())) {
			return t_getEndToElementName();
		}
		return "";
	}

	/**
	 * The association class reaches its association through either its from or its to element. The
	 * from element is tried first, and the from element of that association is returned, or null
	 * if neither link is an association; t_getEndToElement, t_getFromEnd and t_getToEnd use the
	 * same lookup.
	 */
	public ITemplateObject t_getEndFromElement() {
		ITemplateObject fromElement = getFromElement();
		if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
			return ((TemplateAssociation)fromElement).getFromElement();
		} else {
			ITemplateObject toElement = getToElement();
			if ((toElement != null) && (toElement instanceof TemplateAssociation)) {
				return ((TemplateAssociation)toElement).getFromElement();
			}
		}
		return null;
	}

	public String t_getEndFromElementName() {
		ITemplateObject o = t_getEndFromElement();
		return (o != null) ? o.getName() : null;
	}

	public ITemplateObject t_getEndToElement() {
		ITemplateObject fromElement = getFromElement();
		if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
			return ((TemplateAssociation)fromElement).getToElement();
		} else {
			ITemplateObject toElement = getToElement();
			if ((toElement != null) && (toElement instanceof TemplateAssociation)) {
				return ((TemplateAssociation)toElement).getToElement();
			}
		}
		return null;
	}

	public String t_getEndToElementName() {
		ITemplateObject o = t_getEndToElement();
		return (o != null) ? o.getName() : null;
	}

	public String t_getEndVisibility() {
		if (MODE_FROM.equals(t_getMode())) {
			return t_getFromEndVisibility();
		} else if (MODE_TO.equals(t_getMode())) {
			return t_getToEndVisibility();
		}
		return "";
	}

	public TemplateAssociationEnd t_getFromEnd() {
		ITemplateObject fromElement = getFromElement();
		if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
			return ((TemplateAssociation)fromElement).getFromEnd();
		} else {
			ITemplateObject toElement = getToElement();
			if ((toElement != null) && (toElement instanceof TemplateAssociation)) {
				return ((TemplateAssociation)toElement).getFromEnd();
			}
		}
		return null;
	}

	/**
	 * Appends a space to a non-empty visibility, e.g. "public" becomes "public ", so it can be
	 * printed directly before a declaration; otherwise returns "". t_getToEndVisibility does the
	 * same for the to end.
	 */
	public String t_getFromEndVisibility() {
		TemplateAssociationEnd end = t_getFromEnd();
		if (end != null) {
			String visibility = end.getVisibility();
			return (tzj.a((Object)visibility)) ? "" : visibility + " ";
		} else {
			return "";
		}
	}

	public String t_getLocalName() {
		String name = t_getSimpleName(tzj.d());
		return PhpUtilities.addPrefix(name, (String)t_getProperty().get("local-variable-prefix"));
	}

	public String t_getLowerName(List names) {
		return PhpUtilities.firstLower(t_getSimpleName(names));
	}

	public String t_getMode() {
		return _mode;
	}
	/**
	 * Set only by t_prepare; null until its first call.
	 */
	private String _mode;

	/**
	 * The opposite end is the one the mode does not pick; p_getAttributes reads the aggregation
	 * kind from it.
	 */
	public TemplateAssociationEnd t_getOppositeEnd() {
		if (MODE_FROM.equals(t_getMode())) {
			return t_getToEnd();
		} else if (MODE_TO.equals(t_getMode())) {
			return t_getFromEnd();
		}
		return null;
	}

	public String t_getParameterName() {
		String name = t_getSimpleName(tzj.d());
		return PhpUtilities.addPrefix(name, (String)t_getProperty().get("parameter-prefix"));
	}

	/**
	 * The to element is taken as the owning class, which t_isParentElementInterface inspects.
	 */
	public ITemplateObject t_getParentElement() {
		return getToElement();
	}

	public Map t_getProperty() {
		return _property;
	}
	/**
	 * Property map from the last t_prepare call; the helpers call get on it without a null check.
	 */
	private Map _property;

	/**
	 * Returns the end's name with the attribute prefix removed. If that is empty and the end has
	 * an element, a name may be generated from the "unnamed-attribute" pattern and the element
	 * name. Returns "" when the mode picks no end.
	 */
	public String t_getSimpleName(List names) {
		String name = "";
		TemplateAssociationEnd end = t_getEnd();
		if (end != null) {
			name = PhpUtilities.removePrefix(end.getName(), (String)t_getProperty().get("attribute-prefix"));
			if (tzj.a((Object)name)) {
				ITemplateObject endElement = t_getEndElement();
				if (endElement != null) {
					String elementName = endElement.getName();
					// Boolean.valueOf on the text form means only "true", in any letter case,
					// enables generation; an absent key gives "null", which reads as false.
					if (Boolean.valueOf("" + t_getProperty().get("generate-unnamed-attribute"))) {
						String pattern = "" + t_getProperty().get("unnamed-attribute");
						name = tzj.a(pattern, "${classname}", elementName);
						String basename = name;
						String check = PhpUtilities.getAttributeCheckName(name, t_getProperty());
						// Suffixes start at 2: if "Order" is taken, the loop tries "Order2", then
						// "Order3", rechecking the check form each time until it is no longer in
						// names.
						for (int i = 1; names.contains(check); check = PhpUtilities.getAttributeCheckName(name, t_getProperty())) {
							name = basename + (++i);
						}
						tzj.b(names, name);

						// The generated name is stored on the end, so later calls in this mode
						// find a real name and skip generation; the cast requires the end to be a
						// PhpAssociationEnd.
						PhpAssociationEnd t_end = (PhpAssociationEnd)end;
						t_end.setName(name);
					}
				}
			}
		}
		return name;
	}

	public TemplateAssociationEnd t_getToEnd() {
		ITemplateObject fromElement = getFromElement();
		if ((fromElement != null) && (fromElement instanceof TemplateAssociation)) {
			return ((TemplateAssociation)fromElement).getToEnd();
		} else {
			ITemplateObject toElement = getToElement();
			if ((toElement != null) && (toElement instanceof TemplateAssociation)) {
				return ((TemplateAssociation)toElement).getToEnd();
			}
		}
		return null;
	}

	public String t_getToEndVisibility() {
		TemplateAssociationEnd end = t_getToEnd();
		if (end != null) {
			String visibility = end.getVisibility();
			return (tzj.a((Object)visibility)) ? "" : visibility + " ";
		} else {
			return "";
		}
	}

	public String t_getUpperName(List names) {
		return PhpUtilities.firstUpper(t_getSimpleName(names));
	}

	/**
	 * Reads the from end; navigable values 0 and 1 both count as
	 * navigable.
	 */
	public boolean t_isFromNaviable() {
		TemplateAssociationEnd end = t_getFromEnd();
		if (end != null) {
			int navi = end.getNavigable();
			return ((navi == TemplateAssociationEnd.NAVIGABLE) || (navi == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED));
		}
		return false;
	}

	/**
	 * A mode counts as navigable only when its end is navigable and the end element it points at
	 * exists.
	 */
	public boolean t_isNaviable() {
		if (MODE_FROM.equals(t_getMode())) {
			return (t_isFromNaviable() && (t_getEndElement() != null));
		} else if (MODE_TO.equals(t_getMode())) {
			return (t_isToNaviable() && (t_getEndElement() != null));
		}
		return false;
	}

	public boolean t_isParentElementInterface() {
		ITemplateObject obj = t_getParentElement();
		if ((obj != null) && (obj instanceof PhpClass)) {
			return ((PhpClass)obj).isInterface();
		}
		return false;
	}

	public boolean t_isToNaviable() {
		TemplateAssociationEnd end = t_getToEnd();
		if (end != null) {
			int navi = end.getNavigable();
			return ((navi == TemplateAssociationEnd.NAVIGABLE) || (navi == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED));
		}
		return false;
	}

	/**
	 * Must run before any other t_ helper; it overwrites the shared state, so switching between
	 * the two modes needs a fresh call each time.
	 */
	public void t_prepare(String mode, Map property)
	{
		_mode = mode;
		_property = property;
	}

	public static final String MODE_FROM = "FROM";

	public static final String MODE_TO = "TO";

	/**
	 * Held by each generated operation: prepare re-applies the stored mode and the given
	 * properties to the owner, so the shared state matches this operation's end before
	 * getAttributeName or getParameterName is read.
	 */
	static class OperationReferenceImpl extends TemplateOperation.Reference {

		public OperationReferenceImpl(PhpAssociationClass paramPhpAssociationClass, String mode, String templateFileName) {
			super(templateFileName);
			owner = paramPhpAssociationClass;
			_mode = mode;
		}

		public String getRefMode() {
			return _mode;
		}

		public void prepare(Map property) {
			owner.t_prepare(_mode, property);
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

		private final String _mode;
		final PhpAssociationClass owner;
	}
}
