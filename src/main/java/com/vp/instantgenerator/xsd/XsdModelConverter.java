package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationClass;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeAnnotationProperty;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;
import com.vp.instantgenerator.xsd.warnings.XsdCaseSensitiveNamingWarning;
import com.vp.instantgenerator.xsd.warnings.XsdWarning;

import java.util.Iterator;
import java.util.Map;

import v.tzi;
import v.tzj;

/**
 * Converter for the XSD generator that adds XSD-specific rules for documentation, accessor flags
 * and names on top of the generic code converter.
 */
public class XsdModelConverter extends CodeModelConverter implements IXsdTemplateConstant {

	/**
	 * The original documentation is recorded before the empty check, so it is kept even when the
	 * generated annotation is an empty string.
	 */
	public String convertDocumentation(ITemplateObject arg0, String arg1, Map arg2) {
		setOriginalDocumentation(arg0, arg2);
		
		if (tzj.a((Object)arg1)) {
			return "";
		}
		
		String indentation = (String)arg2.get("indentation");
		// Angle brackets are escaped before the text is split into lines, so documentation text
		// cannot open or close elements inside the xs:documentation block.
		String[] lines = tzj.d(tzj.a(tzj.a(tzj.a(arg1, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"));
		
		// Each documentation line is indented twice, one level deeper than the xs:documentation
		// tag, which is indented once inside xs:annotation.
		String result = "<xs:annotation>" + tzj.g();
		result += indentation + "<xs:documentation>";
		
		for (int i = 0; i < lines.length; i++) {
			result += tzj.g() + indentation + indentation + lines[i];
		}
		
		result += tzj.g() + indentation + "</xs:documentation>";
		result += tzj.g() + "</xs:annotation>";
		
		return result;
	}

	public boolean convertHasGetter(TemplateAttribute arg0, boolean arg1, Map arg2) {
		TemplateAssociationEnd associationEnd = null;
		TemplateAssociation association = null;
		Iterator associationIterator = ((TemplateClass)arg0.getParent()).associationIterator();
		boolean isCanBeGetter = arg1;
		// The loop ends as soon as any association end referencing this attribute asks for a
		// getter; if the caller already passed true, no association is read.
		while (!isCanBeGetter && associationIterator.hasNext()) {
			association = (TemplateAssociation)associationIterator.next();
			associationEnd = association.getFromEnd();
			if (arg0 == associationEnd.getReferencedAttribute()) {
				isCanBeGetter = (isCanBeGetter | associationEnd.isProvideGetterMethod());
			}
			associationEnd = association.getToEnd();
			if (arg0 == associationEnd.getReferencedAttribute()) {
				isCanBeGetter = (isCanBeGetter | associationEnd.isProvideGetterMethod());
			}
		}
		
		return super.convertHasGetter(arg0, isCanBeGetter, arg2);
	}

	public boolean convertHasSetter(TemplateAttribute arg0, boolean arg1, Map arg2) {
		TemplateAssociationEnd associationEnd = null;
		TemplateAssociation association = null;
		Iterator associationIterator = ((TemplateClass)arg0.getParent()).associationIterator();
		boolean isCanBeSetter = arg1;
		// Same scan as for getters, but a const or final attribute gets no setter whatever the
		// associations say.
		while (!isCanBeSetter && associationIterator.hasNext()) {
			association = (TemplateAssociation)associationIterator.next();
			associationEnd = association.getFromEnd();
			if (arg0 == associationEnd.getReferencedAttribute()) {
				isCanBeSetter = (isCanBeSetter | associationEnd.isProvideSetterMethod());
			}
			associationEnd = association.getToEnd();
			if (arg0 == associationEnd.getReferencedAttribute()) {
				isCanBeSetter = (isCanBeSetter | associationEnd.isProvideSetterMethod());
			}
		}
		
		if (arg0 instanceof CodeAttribute) {
			CodeAttribute ca = (CodeAttribute)arg0;
			if (ca.isConst() || ca.isFinal()) {
				return false;
			}
		}
		
		return super.convertHasSetter(arg0, isCanBeSetter, arg2);
	}

	/**
	 * Names are resolved in a fixed order: the original name is recorded, package and class names
	 * are checked for case changes, empty names are handled, nested inline classes are moved,
	 * primitive types are normalised, and finally invalid characters are replaced.
	 */
	public String convertName(ITemplateObject arg0, String arg1, Map arg2) {
		//put it back if it not previously set
		setOriginalName(arg0, arg2);
		
		//valid for package and class name
		if (arg0 instanceof XsdPackage) {
			String originalName = ((XsdPackage)arg0).t_getName();
			// If the suggested name differs from the model name, a case-sensitive naming warning
			// is raised and the model name wins, so package and class names never change here.
			if (!tzj.a(originalName, arg1)) {
				XsdWarning xsdWarning = new XsdCaseSensitiveNamingWarning(arg0, arg1);
				arg0.getFactory().notifyErrorOccurred(xsdWarning.getMessage(), arg0, xsdWarning);
				arg1 = originalName;
			}
		}
		else if (arg0 instanceof XsdClass) {
			String originalName = ((XsdClass)arg0).t_getName();
			if (!tzj.a(originalName, arg1)) {
				XsdWarning xsdWarning = new XsdCaseSensitiveNamingWarning(arg0, arg1);
				arg0.getFactory().notifyErrorOccurred(xsdWarning.getMessage(), arg0, xsdWarning);
				arg1 = originalName;
			}
		}
		
		// Tagged value names are returned unchanged, even when empty, and skip identifier cleanup.
		if (arg0 instanceof TemplateTaggedValue) {
			return arg1;
		}
		
		if (tzj.a((Object)arg1)) {
			// Unnamed associations, their ends, association classes and annotation properties
			// yield null instead of a generated name.
			if (arg0 instanceof TemplateAssociation 
					|| arg0 instanceof TemplateAssociationEnd 
					|| arg0 instanceof TemplateAssociationClass
					|| arg0 instanceof CodeAnnotationProperty) {
				return null;
			}
			else {
				// Unless generate-unnamed-attribute is "true", any other unnamed element also
				// yields null.
				boolean b = Boolean.valueOf("" + arg2.get("generate-unnamed-attribute")).booleanValue();
				if (b) {
					// A text type gets an empty name here; the character loop below then returns
					// an empty string for it.
					if (arg0 instanceof TemplateTextType) {
						arg1 = "";
					}
					else {
						arg1 = toDefaultName(arg0, arg2);
					}
				}
				else {
					return null;
				}
			}
		}
		
		//special move for XSD inline type
		if (arg0 instanceof XsdClass) {
			// An inline type nested in another XSD class is moved into the containing class's
			// package so it becomes a top-level type.
			XsdClass xc = (XsdClass)arg0;
			ITemplateObject containingClass = xc.getParent();
			if (containingClass instanceof XsdClass) {
				XsdClass xc1 = (XsdClass)containingClass;
				
				//resolve the containing class's name first
				convertName(xc1, xc1.getName(), arg2);
				
				xc1.removeContainmentClass(xc);
				
				ITemplateObject pack = xc1.getParent();
				// If the container has no XSD package as parent, the class is removed from its
				// container and added nowhere.
				if (pack != null && pack instanceof XsdPackage) {
					((XsdPackage)pack).addClass(xc);
				}
			}
		}
		
		// Primitive type names are matched without regard to case and returned in lower case;
		// "bool" maps to "boolean". These names bypass the character replacement below.
		if (arg0 instanceof TemplateDataType || arg0 instanceof TemplateTextType) {
			if (arg1.equalsIgnoreCase("boolean")) {
				return "boolean";
			}
			if (arg1.equalsIgnoreCase("byte")) {
				return "byte";
			}
			if (arg1.equalsIgnoreCase("char")) {
				return "char";
			}
			if (arg1.equalsIgnoreCase("double")) {
				return "double";
			}
			if (arg1.equalsIgnoreCase("float")) {
				return "float";
			}
			if (arg1.equalsIgnoreCase("int")) {
				return "int";
			}
			if (arg1.equalsIgnoreCase("long")) {
				return "long";
			}
			if (arg1.equalsIgnoreCase("short")) {
				return "short";
			}
			if (arg1.equalsIgnoreCase("string")) {
				return "string";
			}
			
			if (arg1.equalsIgnoreCase("bool")) {
				return "boolean";
			}
		}
		
		// Example: with replacement "_", "1st-name" becomes "_st_name"; ':' and '.' are kept after
		// the first character, so prefixed names like "xs:string" survive.
		String newName = "";
		for (int i = 0; i < arg1.length(); i++) {
			char ch = arg1.charAt(i);
			if (i == 0) {
				newName += toIdentifierStart(ch, arg2);
			}
			else {
				newName += toIdentifierPart(ch, arg2);
			}
		}
		
		return newName;
	}
	
	/**
	 * The first name seen for an id is kept; later calls never overwrite it, even after the name
	 * has been converted.
	 */
	protected void setOriginalName(ITemplateObject original, Map settings) {
		Map originalNameMap = (Map)settings.get("originalName");
		if (originalNameMap == null) {
			originalNameMap = tzj.e();
			
			tzj.a(settings, "originalName", originalNameMap).b();
		}
		
		if (!originalNameMap.containsKey(original.getId())) {
			tzj.a(originalNameMap, original.getId(), original.getName()).b();
		}
	}
	
	protected String getOriginalName(ITemplateObject original, Map settings) {
		Map originalNameMap = (Map)settings.get("originalName");
		if (originalNameMap != null && originalNameMap.containsKey(original.getId())) {
			return (String)originalNameMap.get(original.getId());
		}
		
		setOriginalName(original, settings);
		// After recording, the lookup is repeated; the map now holds the id, so this recursion
		// stops after one step.
		return getOriginalName(original, settings);
	}
	
	protected void setOriginalDocumentation(ITemplateObject original, Map settings) {
		Map originalDocumentationMap = (Map)settings.get("originalDocumentation");
		if (originalDocumentationMap == null) {
			originalDocumentationMap = tzj.e();
			
			tzj.a(settings, "originalDocumentation", originalDocumentationMap).b();
		}
		
		if (!originalDocumentationMap.containsKey(original.getId())) {
			tzj.a(originalDocumentationMap, original.getId(), original.getDocumentation()).b();
		}
	}
	
	protected String getOriginalDocumentation(ITemplateObject original, Map settings) {
		Map originalDocumentationMap = (Map)settings.get("originalDocumentation");
		if (originalDocumentationMap != null && originalDocumentationMap.containsKey(original.getId())) {
			return (String)originalDocumentationMap.get(original.getId());
		}

		setOriginalDocumentation(original, settings);
		return getOriginalDocumentation(original, settings);
	}
	
	protected String toIdentifierPart(char arg0, Map arg1) {
		// ':' and '.' are allowed inside a name but not at its start.
		if (Character.isJavaIdentifierPart(arg0) || arg0 == ':' || arg0 == '.') {
			return String.valueOf(arg0);
		}
		else {
			// A missing replacement setting inserts the text "null", because the value is
			// concatenated to a string.
			return "" + arg1.get("invalid-char-replacement");
		}
	}
	
	protected String toIdentifierStart(char arg0, Map arg1) {
		if (Character.isJavaIdentifierStart(arg0)) {
			return String.valueOf(arg0);
		}
		else {
			return "" + arg1.get("invalid-char-replacement");
		}
	}
	
	/**
	 * The default name puts the converted type name into the unnamed-attribute template at
	 * ${classname} and then appends a suffix.
	 */
	protected String toDefaultName(ITemplateObject arg0, Map arg1) {
		String name = "";
		ITemplateClass_TemplateDataType result = null;
		if (arg0 instanceof TemplateAttribute) {
			result = ((TemplateAttribute)arg0).getType();
		}
		else if (arg0 instanceof TemplateParameter) {
			result = ((TemplateParameter)arg0).getType();
		}
		
		if (result != null) {
			String ret = "" + convertName(result, result.getName(), arg1);
			name = ret;
		}
		
		String template = "" + arg1.get("unnamed-attribute");
		name = tzj.a(template, "${classname}", name);
		name += tzi.a().b();

		return name;
	}
}
