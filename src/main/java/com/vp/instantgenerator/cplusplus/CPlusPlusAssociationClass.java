/*
 * Turns a UML association class into C++ members: for each end of the underlying association it
 * emits an attribute, plus a setter and a getter operation, when that end is navigable. Most
 * queries depend on a mutable mode (FROM or TO) and a property map, both set by t_prepare, so
 * callers must call t_prepare before reading names, ends or visibility. p_getAttributes and
 * p_getOperations loop over both modes and call t_prepare on each pass. Each generated operation
 * carries an OperationReferenceImpl that reapplies its own mode before its template reads the
 * owner. The association ends and their elements are reached through whichever of this element's
 * from or to sides is a TemplateAssociation.
 */
package com.vp.instantgenerator.cplusplus;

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

import v.bazr;
import v.bcia;
import v.tzj;

public class CPlusPlusAssociationClass extends TemplateAssociationClass implements ICPlusPlusTemplateConstant
{
	public static final String MODE_FROM = "FROM";
	public static final String MODE_TO = "TO";
	
	/**
	 * _mode and _property are shared by every mode-based getter; they stay null until t_prepare
	 * runs and each later call overwrites them, so every reading reflects the most recent prepare.
	 */
	private String _mode = null;
	private Map _property = null;
	
	public CPlusPlusAssociationClass(TemplateModelFactory factory, bcia metaElement)
	{
		super(factory, metaElement);
	}
	
	/**
	 * Builds up to two attributes, one per navigable end, each typed by that end's element. Names
	 * are checked against the parent's existing attribute names, gathered fresh for each mode.
	 * After the loop the mode is left at TO.
	 */
	public CPlusPlusAttribute[] p_getAttributes(CPlusPlusClass parent, Map property)
	{
		// A missing pointer-for-composition entry gives a null string, and new Boolean(null) is
		// false.
		boolean pointerForComposition = new Boolean((String)property.get("pointer-for-composition")).booleanValue();
		
		List attributeList = tzj.d();
		Iterator parentIterator = null;
		String [] mode = new String[] { MODE_FROM , MODE_TO };
		List attrNameList = null;				
		ITemplateModelConverter converter = getModelConverter();
		
		for (int x=0; x < mode.length; x++)
		{
			// Must run first, because t_isNaviable, t_getEndElement and the name helpers all read
			// the mode and properties set here.
			t_prepare(mode[x], property);									
		
			if (t_isNaviable())
			{
				attrNameList = tzj.d();
				parentIterator = parent.attributeIterator();
				
				while (parentIterator.hasNext())
				{
					tzj.b(attrNameList, 
						  CPlusPlusUtilities.getAttributeCheckName(((TemplateAttribute)parentIterator.next()).getName(), property));
				}
				
				CPlusPlusAttribute attribute = (CPlusPlusAttribute)getFactory().construct(new EmptyMetaModelElement("Attribute"));
				attribute.setDocumentation(getDocumentation());
				// May generate a name from the unnamed-attribute property when the end has none;
				// see t_getSimpleName.
				attribute.setName(t_getSimpleName(attrNameList));
				attribute.setType((ITemplateClass_TemplateDataType)t_getEndElement());
				
				// The member becomes a pointer when the option is on or when the aggregation kind
				// maps to anything other than bazr.d. In FROM mode that kind comes from the to
				// end, and in TO mode from the from end.
				if (pointerForComposition || bazr.d != bazr.a(t_getAggregationKind()))
				{
					attribute.setTypeModifier("*");
				}
				// t_getEndVisibility yields for example "private : " for an end whose visibility
				// is private; getSimpleVisibility processes that text before the converter maps
				// it.
				attribute.setVisibility(converter.convertVisibility(attribute, CPlusPlusUtilities.getSimpleVisibility(t_getEndVisibility()), property));
				attributeList = tzj.b(attributeList, attribute).b();
			}
		
		}
		return (CPlusPlusAttribute[])tzj.a(attributeList, CPlusPlusAttribute.class);
	}
	
	/**
	 * Mirrors p_getAttributes, but for each navigable end it emits a public void setter taking one
	 * parameter and a public getter returning the end element, named "set" or "get" joined to the
	 * capitalized end name.
	 */
	public CPlusPlusOperation[] p_getOperations(CPlusPlusClass parent, Map property)
	{
		boolean pointerForComposition = new Boolean((String)property.get("pointer-for-composition")).booleanValue();
		
		List operationList = tzj.d();
		Iterator parentIterator = null;
		String [] mode = new String[] { MODE_FROM, MODE_TO };
		List attrNameList = null;				
		
		for (int x=0; x < mode.length; x++)
		{
			t_prepare(mode[x], property);									
		
			if (t_isNaviable())
			{
				attrNameList = tzj.d();
				parentIterator = parent.attributeIterator();
				
				while (parentIterator.hasNext())
				{
					tzj.b(attrNameList, 
						  CPlusPlusUtilities.getAttributeCheckName(((TemplateAttribute)parentIterator.next()).getName(), property));
				}
				
				//--------------------------------------------------------------------------------------------
				
				CPlusPlusOperation operationSet = (CPlusPlusOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
				// t_getUpperName runs here and again for the getter with the same name list, so
				// both names are resolved against the same set of existing names.
				operationSet.setName(CPlusPlusUtilities.concatName("set", t_getUpperName(attrNameList)));
				operationSet.setVisibility("public");
				operationSet.setReturnType((ITemplateClass_TemplateDataType)getFactory().construct("void", "void", TemplateTextType.class));
				
				CPlusPlusParameter parameterSet = (CPlusPlusParameter)getFactory().construct(new EmptyMetaModelElement("Parameter"));
				parameterSet.setName(t_getSimpleName(attrNameList));
				parameterSet.setType((ITemplateClass_TemplateDataType)t_getEndElement());
				
				if (pointerForComposition || bazr.d != bazr.a(t_getAggregationKind()))
				{
					parameterSet.setTypeModifier("*");
				}
				operationSet.addParameter(parameterSet);
				operationList = tzj.b(operationList, operationSet).b();
				
				// The reference stores this pass's mode so that the Set template can re-prepare
				// the owner later, after the owner's mode has moved on to the next pass.
				operationSet.setReference(new OperationReferenceImpl(this, mode[x], "CPlusPlusAssociationClass_Set.vm"));
				
				//--------------------------------------------------------------------------------------------
				
				CPlusPlusOperation operationGet = (CPlusPlusOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
				operationGet.setName(CPlusPlusUtilities.concatName("get", t_getUpperName(attrNameList)));
				operationGet.setVisibility("public");
				operationGet.setReturnType((ITemplateClass_TemplateDataType)t_getEndElement());
				
				if (pointerForComposition || bazr.d != bazr.a(t_getAggregationKind()))
				{
					operationGet.setReturnTypeModifier("*");
				}
				operationList = tzj.b(operationList, operationGet).b();
				
				operationGet.setReference(new OperationReferenceImpl(this, mode[x], "CPlusPlusAssociationClass_Get.vm"));
			}
		}
		
		return (CPlusPlusOperation[])tzj.a(operationList, CPlusPlusOperation.class);
	}	
	
	protected void setName(String name)
	{
		super.setName(name);
	}
	/**
	 * Uses a fresh empty list, so no clash check against parent attributes happens here. The
	 * prefix and the lower-case flag come from the prepared properties, and a missing flag reads
	 * as false.
	 */
	public String t_getAttributeName()
	{
		return CPlusPlusUtilities.addPrefix(t_getSimpleName(tzj.d()),
											(String)t_getProperty().get("attribute-prefix"),
											new Boolean((String)t_getProperty().get("force-first-attribute-character-to-lower-case")).booleanValue());
	}
	
	public String t_getDocumentation() 
	{
		String documentation = getDocumentation();
		return (tzj.a((Object)documentation)) ? "" : 
									    documentation + tzj.g();
	}	
	
	/**
	 * Prefixes every line of the documentation with the indentation and rejoins the lines with
	 * tzj.g(), which also ends the result. For lines "a" and "b" with indentation "  " the result
	 * is "  a", separator, "  b", separator.
	 */
	public String t_getDocumentation(String indentation)
	{
		String documentation = t_getDocumentation();
		if (tzj.a((Object)documentation))
		{
			return "";
		}
		
		String [] lines = tzj.d(documentation);
		
		for (int x=0; x < lines.length; x++)
		{
			// On the first pass documentation is reset to empty, so the unsplit text is not kept
			// in front of the rebuilt lines.
			documentation = (x == 0 ? "" : documentation + tzj.g()) + indentation + lines[x];
		}
			
		return documentation + tzj.g();
	}
	
	/**
	 * Returns the end that matches the prepared mode, or null before t_prepare or for any other
	 * mode.
	 */
	public TemplateAssociationEnd t_getEnd()
	{
		if (MODE_FROM.equals(t_getMode()))
		{
			return t_getFromEnd();
		}
		else if (MODE_TO.equals(t_getMode()))
		{
			return t_getToEnd();
		}
		else
		{
			return null;
		}
	}
	
	public ITemplateObject t_getEndElement()
	{
		if (MODE_FROM.equals(t_getMode()))
		{
			return t_getEndFromElement();
		}
		else if (MODE_TO.equals(t_getMode()))
		{
			return t_getEndToElement();
		}
		else
		{
			return null;
		}
	}
	
	public String t_getEndElementFullName()
	{
		if (MODE_FROM.equals(t_getMode()))
		{
			return t_getEndFromElementFullName();
		}
		else if (MODE_TO.equals(t_getMode()))
		{
			return t_getEndToElementFullName();
		}
		else
		{
			return "";	
		}
	}
	
	public String t_getEndElementName()
	{
		if (MODE_FROM.equals(t_getMode()))
		{
			return t_getEndFromElementName();
		}
		else if (MODE_TO.equals(t_getMode()))
		{
			return t_getEndToElementName();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Takes the association from this element's from side if that is a TemplateAssociation,
	 * otherwise from its to side, and returns null when neither is.
	 */
	public ITemplateObject t_getEndFromElement()
	{
		ITemplateObject object = 
			getFromElement();
		if (object != null && object instanceof TemplateAssociation)
		{
			return ((TemplateAssociation)object).getFromElement();
		}	
		else
		{	
			object = getToElement();
			if (object != null && object instanceof TemplateAssociation)
			{
				return ((TemplateAssociation)object).getFromElement();
			}
		}
		return null;
	}
	
	/**
	 * Uses the full name only for CPlusPlusClass elements; any other element falls back to its
	 * plain name, and a missing element gives null, whereas an unknown mode in
	 * t_getEndElementFullName gives "".
	 */
	public String t_getEndFromElementFullName()
	{
		ITemplateObject object = t_getEndFromElement();
		if (object != null)
		{
			if (object instanceof CPlusPlusClass)
			{
				return ((CPlusPlusClass)object).t_getFullName();
			}
			else
			{
				return object.getName();
			}
		}
		return null;
	}
	
	public String t_getEndFromElementName()
	{
		ITemplateObject object = t_getEndFromElement();
		if (object != null)
		{
			return object.getName();
		}
		return null;
	}
	
	public ITemplateObject t_getEndToElement()
	{
		ITemplateObject object =
			getFromElement();
		if (object != null && object instanceof TemplateAssociation)
		{
			return ((TemplateAssociation)object).getToElement();
		}	
		else
		{
			object = getToElement();
			if (object != null && object instanceof TemplateAssociation)
			{
				return ((TemplateAssociation)object).getToElement();
			}
		}
		return null;
	}
	
	public String t_getEndToElementFullName()
	{
		ITemplateObject object = t_getEndToElement();
		if (object != null)
		{
			if (object instanceof CPlusPlusClass)
			{
				return ((CPlusPlusClass)object).t_getFullName();
			}
			else
			{
				return object.getName();
			}
		}
		return null;
	}
	
	public String t_getEndToElementName()
	{
		ITemplateObject object = t_getEndToElement();
		if (object != null)
		{
			return object.getName();
		}
		return null;
	}
	
	/**
	 * Example: a from end with visibility "private" gives "private " from t_getFromEndVisibility,
	 * and this method appends ": " to give "private : ". No visibility gives "".
	 */
	public String t_getEndVisibility()
	{
		String visibility = "";
		if (MODE_FROM.equals(t_getMode()))
		{
			visibility = t_getFromEndVisibility();
		}
		else if (MODE_TO.equals(t_getMode()))
		{
			visibility = t_getToEndVisibility();
		}
		
		return (tzj.a((Object)visibility)) 
			   ? "" 
			   : visibility + ": ";
	}
	
	public TemplateAssociationEnd t_getFromEnd()
	{
		ITemplateObject object = 
			getFromElement();
			
		if (object != null && object instanceof TemplateAssociation)
		{
			return ((TemplateAssociation)object).getFromEnd();
		}	
		else
		{
			object = getToElement();
			if (object != null && object instanceof TemplateAssociation)
			{
				return ((TemplateAssociation)object).getFromEnd();
			}
		}
		return null;
	}
		
	public String t_getFromEndVisibility()
	{
		TemplateAssociationEnd end = t_getFromEnd();
		
		if (end != null)
		{
			String visibility = end.getVisibility();
			return (tzj.a((Object)visibility)) ? "" : visibility + " ";
		}
		else 
		{
			return "";
		}
	}
	
	/**
	 * Works like t_getAttributeName but uses the local-variable prefix and has no lower-case
	 * option.
	 */
	public String t_getLocalName()
	{
		return CPlusPlusUtilities.addPrefix(t_getSimpleName(tzj.d()), (String)t_getProperty().get("local-variable-prefix"));
	}
	
	public String t_getLowerName(List nameList)
	{
		return CPlusPlusUtilities.firstLower(t_getSimpleName(nameList));
	}
	
	public String t_getMode()
	{
		return _mode;
	}
	
	public String t_getParameterName()
	{
		return CPlusPlusUtilities.addPrefix(t_getSimpleName(tzj.d()), (String)t_getProperty().get("parameter-prefix"),
											new Boolean((String)t_getProperty().get("force-first-parameter-character-to-lower-case")).booleanValue());
	}
	
	public ITemplateObject t_getParentElement()
	{
		return getToElement();
	}
	
	public Map t_getProperty()
	{
		return _property;
	}
	
	/**
	 * Returns the end's name with the attribute prefix removed. When that is empty and
	 * generate-unnamed-attribute is true, it builds a name from the unnamed-attribute property,
	 * the ${classname} token and the end element's name. It then makes that name unique against
	 * nameList, records it in the list and stores it on the end.
	 */
	public String t_getSimpleName(List nameList)
	{
		String name = ""; 
		TemplateAssociationEnd end = t_getEnd();
		if (end != null)
		{
			name = CPlusPlusUtilities.removePrefix(end.getName(), (String)t_getProperty().get("attribute-prefix"));
			if (tzj.a((Object)name))
			{
				ITemplateObject object = t_getEndElement();
				if (object != null)
				{
					String elementName = object.getName();	
					// Concatenating with "" turns a missing entry into "null", which
					// Boolean.valueOf reads as false.
					if (Boolean.valueOf(t_getProperty().get("generate-unnamed-attribute") + ""))
					{
						name = tzj.a(t_getProperty().get("unnamed-attribute") + "", "${classname}", elementName);
					
						// append a counter until the name no longer clashes with an existing attribute
						String temp = name;
						String attributeName = CPlusPlusUtilities.getAttributeCheckName(name, t_getProperty());
						int count = 1;
						// The counter starts at 2. If the built name x clashes, x2 is tried, then
						// x3, and so on, until its checked form is no longer in nameList.
						while (nameList.contains(attributeName))
						{
							name = temp + ++count;
							attributeName = CPlusPlusUtilities.getAttributeCheckName(name, t_getProperty());
						}
						
						// The list receives the generated name, not its checked form. The end is
						// then cast to CPlusPlusAssociationEnd, so any other end type throws
						// ClassCastException here.
						tzj.b(nameList, name);
						((CPlusPlusAssociationEnd)end).setName(name);
					}
					
				}
			}	
		}
		
		return name;
	}
	
	public TemplateAssociationEnd t_getToEnd()
	{
		ITemplateObject object = 
			getFromElement();
		if (object != null && object instanceof TemplateAssociation)
		{
			return ((TemplateAssociation)object).getToEnd();
		}	
		else
		{
			object = getToElement();
			if (object != null && object instanceof TemplateAssociation)
			{
				return ((TemplateAssociation)object).getToEnd();
			}
		}
		return null;
	}
	
	public String t_getToEndVisibility()
	{
		TemplateAssociationEnd end = t_getToEnd();
		
		if (end != null)
		{
			String visibility = end.getVisibility();
			return (tzj.a((Object)visibility)) ? "" : visibility + " ";
		}
		else 
		{
			return "";
		}
	}
	
	public String t_getUpperName(List nameList)
	{
		return CPlusPlusUtilities.firstUpper(t_getSimpleName(nameList));
	}
	
	/**
	 * Both NAVIGABLE and NAVIGABLE_UNSPECIFIED count as navigable; a missing from end does not.
	 */
	public boolean t_isFromNaviable()
	{
		TemplateAssociationEnd fromEnd = t_getFromEnd();
		if (fromEnd != null)
		{	
			int navigable = fromEnd.getNavigable();
			return (navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED);
		}
		else
		{
			return false;
		}
	}
	
	public String t_getFromAggregationKind()
	{
		TemplateAssociationEnd fromEnd = t_getFromEnd();
		if (fromEnd != null)
		{
			return fromEnd.getAggregationKind();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returns the opposite end's aggregation kind: the to end's in FROM mode and the from end's in
	 * TO mode. It returns null before t_prepare.
	 */
	public String t_getAggregationKind() 
	{
		if (MODE_FROM.equals(t_getMode()))
		{
			return t_getToAggregationKind();
		}
		else if (MODE_TO.equals(t_getMode()))
		{
			return t_getFromAggregationKind();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * An end qualifies only if it is navigable and its element resolves, so p_getAttributes and
	 * p_getOperations never set a null type.
	 */
	public boolean t_isNaviable()
	{
		if (MODE_FROM.equals(t_getMode()))
		{
			return t_isFromNaviable() && t_getEndElement() != null;
		}
		else if (MODE_TO.equals(t_getMode()))
		{
			return t_isToNaviable() && t_getEndElement() != null;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * The parent is this element's to side, and only a CPlusPlusClass parent can report being an
	 * interface.
	 */
	public boolean t_isParentElementInterface()
	{
		ITemplateObject object = t_getParentElement();
		if (object != null && object instanceof CPlusPlusClass)
		{
			return ((CPlusPlusClass)object).isInterface();
		}
		else
		{
			return false;
		}
	}
	
	public boolean t_isToNaviable()
	{
		TemplateAssociationEnd toEnd = t_getToEnd();
		if (toEnd != null)
		{	
			int navigable = toEnd.getNavigable();
			return (navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED);
		}
		else
		{
			return false;
		}
	}
	
	public String t_getToAggregationKind()
	{
		TemplateAssociationEnd toEnd = t_getToEnd();
		if (toEnd != null)
		{
			return toEnd.getAggregationKind();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Overwrites the shared mode and properties. Nothing checks that mode is FROM or TO; any other
	 * value makes the mode-based getters return null, "" or false.
	 */
	public void t_prepare(String mode, Map property)
	{
		_mode = mode;
		_property = property;
	}

	/**
	 * Ties a generated operation to its owner and to the end mode it was built for, so a template
	 * can restore that mode through prepare before asking for attribute or parameter names.
	 */
	static class OperationReferenceImpl extends TemplateOperation.Reference
	{
		public OperationReferenceImpl(CPlusPlusAssociationClass owner, String mode, String referenceTemplate)
		{
			super(referenceTemplate);
			_owner = owner;
			_mode = mode;
		}

		private final String _mode;
		final CPlusPlusAssociationClass _owner;
	 	
	 	public String getRefMode() {
	 		return _mode;
	 	}
	 	
	 	/**
	 	 * Must run before getAttributeName or getParameterName, because those read the owner's
	 	 * shared mode and properties.
	 	 */
	 	public void prepare(Map property)
	 	{
		 	_owner.t_prepare(_mode, property);
	 	}
	 	
	 	public ITemplateObject getRefObject()
	 	{
		 	return _owner;
	 	}
	 	
	 	public String getAttributeName() {
		 	return _owner.t_getAttributeName();
	 	}
	 	
	 	public String getParameterName() {
		 	return _owner.t_getParameterName();
	 	}

	}
}
