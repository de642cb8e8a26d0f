/*
 * Turns a UML association class into Ruby members for a class: for each navigable end it builds an
 * attribute, plus a setter and a getter, typed by that end's element. The association is found
 * through the from element or the to element, whichever is a TemplateAssociation, checked in that
 * order. Many t_ methods read the shared _mode and _property fields, which only t_prepare sets, so
 * the same object answers for the FROM end or the TO end depending on the last prepare call. The
 * p_ builders loop over both modes, and each generated operation carries a reference that restores
 * its mode before its template runs.
 */
package com.vp.instantgenerator.ruby;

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

import v.MetaModelElement;
import v.Util;

public class RubyAssociationClass extends TemplateAssociationClass implements IRubyTemplateConstant
{
	/**
	 * Mode values for t_prepare. FROM selects the association's from end and element, TO selects
	 * the to end and element. Any other value makes the mode-dependent getters return null, empty
	 * text or false.
	 */
	public static final String MODE_FROM = "FROM";
	public static final String MODE_TO = "TO";

	/**
	 * Shared state set only by t_prepare. _property stays null until then, so methods that call
	 * get on t_getProperty() throw NullPointerException if they run before it.
	 */
	private String _mode;
	private Map _property;

	public RubyAssociationClass(TemplateModelFactory factory, MetaModelElement mme)
	{
		super(factory, mme);
	}

	/**
	 * Builds one attribute for each navigable end, FROM first and then TO, so the array has zero,
	 * one or two entries. It calls t_prepare itself and leaves the object in TO mode afterwards.
	 */
	public RubyAttribute[] p_getAttributes(RubyClass parent, Map property)
	{
		List attributeList = Util.newList();

		ITemplateModelConverter converter = getModelConverter();
		String[] modes = { MODE_FROM, MODE_TO };
		for(int modeIndex = 0; modeIndex < modes.length; modeIndex++)
		{
			// Switching the mode here changes what every mode-dependent call below returns.
			t_prepare(modes[modeIndex], property);

			if(t_isNaviable())
			{
				// Collects the parent's existing attribute names in check form, so a name
				// generated for an unnamed end avoids them. The list is rebuilt for each mode.
				List nameList = Util.newList();
				{
					Iterator attributeIterator = parent.attributeIterator();
					while(attributeIterator.hasNext())
					{
						TemplateAttribute attribute = (TemplateAttribute) attributeIterator.next();
						Util.add(nameList, RubyUtilities.getAttributeCheckName(attribute.getName(), property));
					}
				}

				RubyAttribute attribute = (RubyAttribute) getFactory().construct(new EmptyMetaModelElement("Attribute"));
				{
					ITemplateClass_TemplateDataType type = (ITemplateClass_TemplateDataType) t_getEndElement();

					// Tag lines are added only for values that exist. For example, an end type
					// plus multiplicity 0..* with an empty aggregation kind gives two lines; a
					// multiplicity of Unspecified is left out.
					String documentation = "";
					if(type != null)
					{
						String originalFullName = RubyUtilities.getOriginalFullName(type, property);
						if(!Util.isEmpty(originalFullName))
						{
							documentation += ("@AssociationType " + originalFullName + Util.lineSeparator());
						}
					}

					// The multiplicity comes from the end of the current mode, while the
					// aggregation kind comes from the opposite end.
					TemplateAssociationEnd fromEnd = t_getEnd();
					if(fromEnd != null)
					{
						String multiplicity = fromEnd.getMultiplicity();
						if(!Util.isEmpty(multiplicity) && !Util.isEqual("Unspecified", multiplicity))
						{
							documentation += ("@AssociationMultiplicity " + multiplicity + Util.lineSeparator());
						}
					}

					TemplateAssociationEnd toEnd = t_getOppositeEnd();
					if(toEnd != null)
					{
						String aggregationKind = toEnd.getAggregationKind();
						if(!Util.isEmpty(aggregationKind))
						{
							documentation += ("@AssociationKind " + aggregationKind + Util.lineSeparator());
						}
					}

					attribute.setDocumentation(RubyUtilities.getOriginalDocumentation(this, property));
					getModelConverter().convertDocumentation(attribute, attribute.getDocumentation(), property);
					// This replaces the documentation set two lines above, so the attribute ends
					// up with the tag block merged with this association class's own
					// documentation.
					attribute.setDocumentation(RubyUtilities.mergeDocumentation(documentation, getDocumentation()));
					// May generate a name for an unnamed end and store it on the end; see
					// t_getSimpleName.
					attribute.setName(t_getSimpleName(nameList));
					attribute.setType(type);
					// t_getEndVisibility returns the visibility with one trailing space, or empty
					// text, and that value is what goes to getSimpleVisibility.
					attribute.setVisibility(converter.convertVisibility(attribute, RubyUtilities.getSimpleVisibility(t_getEndVisibility()), property));
				}
				attributeList = Util.add(attributeList, attribute).toList();
			}
		}

		return (RubyAttribute[]) Util.toArray(attributeList, RubyAttribute.class);
	}

	/**
	 * Builds a set operation and a get operation for each navigable end, FROM then TO, giving
	 * zero, two or four operations. Like p_getAttributes, it leaves the object in TO mode.
	 */
	public RubyOperation[] p_getOperations(RubyClass parent, Map property)
	{
		List operationList = Util.newList();
		String[] modes = { MODE_FROM, MODE_TO };
		for(int modeIndex = 0; modeIndex < modes.length; modeIndex++)
		{
			t_prepare(modes[modeIndex], property);

			if(t_isNaviable())
			{
				List nameList = Util.newList();
				{
					Iterator attributeIterator = parent.attributeIterator();
					while(attributeIterator.hasNext())
					{
						TemplateAttribute attribute = (TemplateAttribute) attributeIterator.next();
						Util.add(nameList, RubyUtilities.getAttributeCheckName(attribute.getName(), property));
					}
				}

				RubyOperation setOperation = (RubyOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
				{
					// The first name call may generate a name for an unnamed end and store it on
					// the end. The later name calls in this block then read that stored name, so
					// the setter, its parameter and the getter share one name.
					setOperation.setName(RubyUtilities.concatName("set", t_getUpperName(nameList)));
					setOperation.setVisibility("public");
					// The return type is a text type named void built by the factory, not a model
					// element.
					setOperation.setReturnType((ITemplateClass_TemplateDataType) getFactory().construct("void", "void", TemplateTextType.class));

					{
						RubyParameter parameter = (RubyParameter) getFactory().construct(new EmptyMetaModelElement("Parameter"));
						parameter.setName(t_getSimpleName(nameList));
						parameter.setType((ITemplateClass_TemplateDataType) t_getEndElement());

						setOperation.addParameter(parameter);
					}

					setOperation.setDocumentation(getModelConverter().convertDocumentation(setOperation, setOperation.getDocumentation(), property));
				}
				operationList = Util.add(operationList, setOperation).toList();
				// The reference records the mode this operation was built in and its template
				// name. A template can then restore this end through prepare, even though the loop
				// has moved on to the next mode.
				setOperation.setReference(new OperationReferenceImpl(modes[modeIndex], "RubyAssociationClass_Set.vm"));

				RubyOperation getOperation = (RubyOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
				{
					getOperation.setName(RubyUtilities.concatName("get", t_getUpperName(nameList)));
					getOperation.setVisibility("public");
					getOperation.setReturnType((ITemplateClass_TemplateDataType) t_getEndElement());

					getOperation.setDocumentation(getModelConverter().convertDocumentation(getOperation, getOperation.getDocumentation(), property));
				}
				operationList = Util.add(operationList, getOperation).toList();
				getOperation.setReference(new OperationReferenceImpl(modes[modeIndex], "RubyAssociationClass_Get.vm"));
			}
		}

		return (RubyOperation[]) Util.toArray(operationList, RubyOperation.class);
	}

	@Override
	protected void setName(String name)
	{
		super.setName(name);
	}

	/**
	 * Prefixes the simple name with the attribute-prefix property. It passes a fresh empty list,
	 * so no clash check against the parent's attributes happens here, though a generated name is
	 * still stored on the end.
	 */
	public String t_getAttributeName()
	{
		return RubyUtilities.addPrefix(t_getSimpleName(Util.newList()), (String) t_getProperty().get("attribute-prefix"));
	}

	/**
	 * Adds one line separator after documentation that is not empty, so template text can follow
	 * on a new line; documentation that Util.isEmpty reports empty gives empty text.
	 */
	public String t_getDocumentation()
	{
		String documentation = getDocumentation();
		if(Util.isEmpty(documentation))
		{
			return "";
		}
		else
		{
			return documentation + Util.lineSeparator();
		}
	}

	public String t_getDocumentation(String indentChar)
	{
		String documentation = t_getDocumentation();
		if(Util.isEmpty(documentation))
		{
			return "";
		}
		else
		{
			// Each piece from Util.split gets indentChar in front, the pieces are joined with line
			// separators, and one more separator goes at the end. For example, pieces a and b with
			// indent # give #a, separator, #b, separator. The starting value of result is kept
			// only if split returns no pieces.
			String[] documentationLineList = Util.split(documentation);

			String result = documentation;
			for(int documentationLineIndex = 0; documentationLineIndex < documentationLineList.length; documentationLineIndex++)
			{
				String newLine = (documentationLineIndex == 0) ? "" : (result + Util.lineSeparator());

				String comment = documentationLineList[documentationLineIndex];
				result = newLine + indentChar + comment;
			}
			return result + Util.lineSeparator();
		}
	}

	/**
	 * Returns the end for the current mode: FROM gives the from end, TO gives the to end, and
	 * anything else gives null. t_getEndElement, t_getEndElementName and t_getEndVisibility make
	 * the same choice.
	 */
	public TemplateAssociationEnd t_getEnd()
	{
		if(MODE_FROM.equals(t_getMode()))
		{
			return t_getFromEnd();
		}
		else if(MODE_TO.equals(t_getMode()))
		{
			return t_getToEnd();
		}
		return null;
	}

	public ITemplateObject t_getEndElement()
	{
		if(MODE_FROM.equals(t_getMode()))
		{
			return t_getEndFromElement();
		}
		else if(MODE_TO.equals(t_getMode()))
		{
			return t_getEndToElement();
		}
		return null;
	}

	public String t_getEndElementName()
	{
		if(MODE_FROM.equals(t_getMode()))
		{
			return t_getEndFromElementName();
		}
		else if(MODE_TO.equals(t_getMode()))
		{
			return t_getEndToElementName();
		}
		// An unknown mode gives empty text here, while t_getEndFromElementName and
		// t_getEndToElementName return null when no element exists.
		return "";
	}

	/**
	 * Looks for the association through the from element first and then through the to element.
	 * t_getEndToElement, t_getFromEnd and t_getToEnd use the same order. If neither element is a
	 * TemplateAssociation, the result is null.
	 */
	public ITemplateObject t_getEndFromElement()
	{
		{
			ITemplateObject footElement = getFromElement();
			if(footElement != null && footElement instanceof TemplateAssociation)
			{
				return ((TemplateAssociation) footElement).getFromElement();
			}
		}

		{
			ITemplateObject toElement = getToElement();
			if(toElement != null && toElement instanceof TemplateAssociation)
			{
				return ((TemplateAssociation) toElement).getFromElement();
			}
		}

		return null;
	}

	public String t_getEndFromElementName()
	{
		ITemplateObject endFromElement = t_getEndFromElement();
		if(endFromElement != null)
		{
			return endFromElement.getName();
		}
		else
		{
			return null;
		}
	}

	public ITemplateObject t_getEndToElement()
	{
		{
			ITemplateObject footElement = getFromElement();
			if(footElement != null && footElement instanceof TemplateAssociation)
			{
				return ((TemplateAssociation) footElement).getToElement();
			}
		}

		{
			ITemplateObject toElement = getToElement();
			if(toElement != null && toElement instanceof TemplateAssociation)
			{
				return ((TemplateAssociation) toElement).getToElement();
			}
		}

		return null;
	}

	public String t_getEndToElementName()
	{
		ITemplateObject endToElement = t_getEndToElement();
		if(endToElement != null)
		{
			return endToElement.getName();
		}
		else
		{
			return null;
		}
	}

	public String t_getEndVisibility()
	{
		if(MODE_FROM.equals(t_getMode()))
		{
			return t_getFromEndVisibility();
		}
		else if(MODE_TO.equals(t_getMode()))
		{
			return t_getToEndVisibility();
		}
		return "";
	}

	public TemplateAssociationEnd t_getFromEnd()
	{
		{
			ITemplateObject footElement = getFromElement();
			if(footElement != null && footElement instanceof TemplateAssociation)
			{
				return ((TemplateAssociation) footElement).getFromEnd();
			}
		}

		{
			ITemplateObject toElement = getToElement();
			if(toElement != null && toElement instanceof TemplateAssociation)
			{
				return ((TemplateAssociation) toElement).getFromEnd();
			}
		}

		return null;
	}

	/**
	 * A visibility that is not empty comes back with one trailing space, so private becomes
	 * private followed by a space, ready to sit before a name in template text. A missing end or
	 * an empty visibility gives empty text.
	 */
	public String t_getFromEndVisibility()
	{
		TemplateAssociationEnd end = t_getFromEnd();
		if(end != null)
		{
			String visibility = end.getVisibility();
			if(Util.isEmpty(visibility))
			{
				return "";
			}
			else
			{
				return visibility + " ";
			}
		}
		else
		{
			return "";
		}
	}

	/**
	 * Same as t_getAttributeName, but uses the local-variable-prefix property.
	 */
	public String t_getLocalName()
	{
		return RubyUtilities.addPrefix(t_getSimpleName(Util.newList()), (String) t_getProperty().get("local-variable-prefix"));
	}

	public String t_getLowerName(List nameList)
	{
		return (RubyUtilities.firstLower(t_getSimpleName(nameList)));
	}

	public String t_getMode()
	{
		return _mode;
	}

	/**
	 * The opposite of t_getEnd: FROM gives the to end and TO gives the from end. It supplies the
	 * aggregation kind tag.
	 */
	public TemplateAssociationEnd t_getOppositeEnd()
	{
		if(MODE_FROM.equals(t_getMode()))
		{
			return t_getToEnd();
		}
		else if(MODE_TO.equals(t_getMode()))
		{
			return t_getFromEnd();
		}
		return null;
	}

	/**
	 * Same as t_getAttributeName, but uses the parameter-prefix property.
	 */
	public String t_getParameterName()
	{
		return RubyUtilities.addPrefix(t_getSimpleName(Util.newList()), (String) t_getProperty().get("parameter-prefix"));
	}

	public ITemplateObject t_getParentElement()
	{
		// always returns <<toElement>>, regardless of <<mode>>
		return getToElement();
	}

	public Map t_getProperty()
	{
		return _property;
	}

	/**
	 * Returns the end's name with the attribute-prefix property removed. A name is generated only
	 * when that result is empty, an end element exists and generate-unnamed-attribute reads as
	 * true; otherwise the empty name is returned.
	 */
	public String t_getSimpleName(List nameList)
	{

		String name = "";

		TemplateAssociationEnd end = t_getEnd();
		if(end != null)
		{
			name = RubyUtilities.removePrefix(end.getName(), (String) t_getProperty().get("attribute-prefix"));

			if(Util.isEmpty(name))
			{
				ITemplateObject endElement = t_getEndElement();
				if(endElement != null)
				{
					String endElementName = endElement.getName();

					// The property is turned into text first, so a missing value becomes the text
					// null and reads as false; only a case-insensitive true enables generation.
					if(Boolean.valueOf(t_getProperty().get("generate-unnamed-attribute") + ""))
					{
						// Puts the end element's name in place of ${classname} in the
						// unnamed-attribute pattern; a missing pattern becomes the text null.
						name = Util.replace(t_getProperty().get("unnamed-attribute") + "", "${classname}", endElementName);

						String originalName = name;
						String attributeName = RubyUtilities.getAttributeCheckName(name, t_getProperty());

						// Compares check-form names against nameList and appends numbers starting
						// at 2. For example, pattern my${classname} with class Order tries
						// myOrder, then myOrder2, then myOrder3, until the check name is not in
						// the list.
						int suffix = 1;
						while(nameList.contains(attributeName))
						{
							name = originalName + (++suffix);
							attributeName = RubyUtilities.getAttributeCheckName(name, t_getProperty());
						}
						// Adding the name to the list keeps a later call with the same list from
						// choosing it again. Storing it on the end makes later calls in this mode
						// read it back instead of generating a new one. The cast throws
						// ClassCastException if the end is not a RubyAssociationEnd.
						Util.add(nameList, name);

						((RubyAssociationEnd) end).setName(name);
					}
				}
			}
		}

		return name;
	}

	public TemplateAssociationEnd t_getToEnd()
	{
		{
			ITemplateObject footElement = getFromElement();
			if(footElement != null && footElement instanceof TemplateAssociation)
			{
				return ((TemplateAssociation) footElement).getToEnd();
			}
		}

		{
			ITemplateObject toElement = getToElement();
			if(toElement != null && toElement instanceof TemplateAssociation)
			{
				return ((TemplateAssociation) toElement).getToEnd();
			}
		}

		return null;
	}

	/**
	 * Follows the same rule as t_getFromEndVisibility, applied to the to end.
	 */
	public String t_getToEndVisibility()
	{
		TemplateAssociationEnd end = t_getToEnd();
		if(end != null)
		{
			String visibility = end.getVisibility();
			if(Util.isEmpty(visibility))
			{
				return "";
			}
			else
			{
				return visibility + " ";
			}
		}
		else
		{
			return "";
		}
	}

	public String t_getUpperName(List nameList)
	{
		return RubyUtilities.firstUpper(t_getSimpleName(nameList));
	}

	/**
	 * An end counts as navigable when it is marked navigable or left unspecified; a missing end is
	 * not navigable. t_isToNaviable applies the same rule to the to end.
	 */
	public boolean t_isFromNaviable()
	{
		TemplateAssociationEnd fromEnd = t_getFromEnd();
		if(fromEnd != null)
		{
			int navigable = fromEnd.getNavigable();
			return navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The current end must be navigable and its element must exist, because that element becomes
	 * the attribute type and the getter's return type. An unset or unknown mode gives false.
	 */
	public boolean t_isNaviable()
	{
		if(MODE_FROM.equals(t_getMode()))
		{
			return t_isFromNaviable() && t_getEndElement() != null;
		}
		else if(MODE_TO.equals(t_getMode()))
		{
			return t_isToNaviable() && t_getEndElement() != null;
		}
		return false;
	}

	/**
	 * True only when the parent element is a RubyClass whose isInterface returns true; any other
	 * element, or null, gives false.
	 */
	public boolean t_isParentElementInterface()
	{
		ITemplateObject parentElement = t_getParentElement();
		if(parentElement != null && parentElement instanceof RubyClass)
		{
			return ((RubyClass) parentElement).isInterface();
		}
		return false;
	}

	public boolean t_isToNaviable()
	{
		TemplateAssociationEnd end = t_getToEnd();
		if(end != null)
		{
			int navigable = end.getNavigable();
			return navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Sets the mode and property map that the mode-dependent methods read. Call it before them,
	 * and again whenever the other end is wanted.
	 */
	public void t_prepare(String mode, Map property)
	{
		_mode = mode;
		_property = property;
	}

	/**
	 * An inner class, so each reference is bound to the RubyAssociationClass that created it and
	 * forwards calls to that instance. It keeps its own copy of the mode, so preparing one
	 * operation puts the outer object back on the right end, whatever mode it was left in.
	 */
	class OperationReferenceImpl extends TemplateOperation.Reference
	{
		private final String _mode;

		public OperationReferenceImpl(String mode, String templateFileName)
		{
			super(templateFileName);
			_mode = mode;
		}

		@Override
		public String getRefMode()
		{
			return _mode;
		}

		@Override
		public void prepare(Map property)
		{
			// Must run before getAttributeName or getParameterName, which read the mode and
			// property map set here.
			RubyAssociationClass.this.t_prepare(_mode, property);
		}

		@Override
		public ITemplateObject getRefObject()
		{
			return RubyAssociationClass.this;
		}

		@Override
		public String getAttributeName()
		{
			return RubyAssociationClass.this.t_getAttributeName();
		}

		@Override
		public String getParameterName()
		{
			return RubyAssociationClass.this.t_getParameterName();
		}
	}
}
