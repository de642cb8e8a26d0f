/*
 * Adjusts template model values for XSD output. Documentation is wrapped in an xs:annotation and
 * xs:documentation block indented by the "indentation" setting. Getter and setter flags are
 * widened by association ends that reference the attribute, and names are checked, defaulted,
 * mapped to primitive type keywords or rebuilt character by character. Original names and
 * documentation are recorded, keyed by object id, in maps kept inside the shared property map
 * under "originalName" and "originalDocumentation", and an id already present is not overwritten.
 * convertName can call itself for a containing class and, through toDefaultName, for an
 * attribute's or parameter's type.
 */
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

public class XsdModelConverter extends CodeModelConverter implements IXsdTemplateConstant {

	/**
	 * The original documentation is recorded before the tzj.a check, so objects whose
	 * documentation that check flags still get an entry. The opening tag carries no indentation,
	 * the documentation tags carry it once and each text line twice. For example, with indentation
	 * of two spaces and lines "a" and "b", the pieces are the opening annotation tag, the
	 * documentation tag after two spaces, "a" and "b" after four spaces each, the closing
	 * documentation tag after two spaces and the closing annotation tag, joined by tzj.g().
	 */
	public String convertDocumentation(ITemplateObject object, String documentation, Map property) {
		setOriginalDocumentation(object, property);
		
		if (tzj.a((Object)documentation)) {
			return "";
		}
		
		String indentation = (String)property.get("indentation");
		String[] lines = tzj.d(tzj.a(tzj.a(tzj.a(documentation, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"));
		
		String result = "<xs:annotation>" + tzj.g();
		result += indentation + "<xs:documentation>";
		
		for (int i = 0; i < lines.length; i++) {
			result += tzj.g() + indentation + indentation + lines[i];
		}
		
		result += tzj.g() + indentation + "</xs:documentation>";
		result += tzj.g() + "</xs:annotation>";
		
		return result;
	}

	/**
	 * The scan runs only while the flag is still false, so a true input skips it. Otherwise it
	 * stops after the first association where either end references this exact attribute object
	 * (compared by identity) and provides a getter. The parent is cast to TemplateClass. The
	 * widened flag is handed to the base converter, which produces the result.
	 */
	public boolean convertHasGetter(TemplateAttribute attribute, boolean hasGetter, Map property) {
		TemplateAssociationEnd associationEnd = null;
		TemplateAssociation association = null;
		Iterator associationIterator = ((TemplateClass)attribute.getParent()).associationIterator();
		boolean isCanBeGetter = hasGetter;
		while (!isCanBeGetter && associationIterator.hasNext()) {
			association = (TemplateAssociation)associationIterator.next();
			associationEnd = association.getFromEnd();
			if (attribute == associationEnd.getReferencedAttribute()) {
				isCanBeGetter = (isCanBeGetter | associationEnd.isProvideGetterMethod());
			}
			associationEnd = association.getToEnd();
			if (attribute == associationEnd.getReferencedAttribute()) {
				isCanBeGetter = (isCanBeGetter | associationEnd.isProvideGetterMethod());
			}
		}
		
		return super.convertHasGetter(attribute, isCanBeGetter, property);
	}

	/**
	 * Uses the same association scan as convertHasGetter, but with the ends' setter flags.
	 */
	public boolean convertHasSetter(TemplateAttribute attribute, boolean hasSetter, Map property) {
		TemplateAssociationEnd associationEnd = null;
		TemplateAssociation association = null;
		Iterator associationIterator = ((TemplateClass)attribute.getParent()).associationIterator();
		boolean isCanBeSetter = hasSetter;
		while (!isCanBeSetter && associationIterator.hasNext()) {
			association = (TemplateAssociation)associationIterator.next();
			associationEnd = association.getFromEnd();
			if (attribute == associationEnd.getReferencedAttribute()) {
				isCanBeSetter = (isCanBeSetter | associationEnd.isProvideSetterMethod());
			}
			associationEnd = association.getToEnd();
			if (attribute == associationEnd.getReferencedAttribute()) {
				isCanBeSetter = (isCanBeSetter | associationEnd.isProvideSetterMethod());
			}
		}
		
		// A const or final CodeAttribute gets no setter, whatever the associations say, and the
		// base converter is not consulted in that case.
		if (attribute instanceof CodeAttribute) {
			CodeAttribute ca = (CodeAttribute)attribute;
			if (ca.isConst() || ca.isFinal()) {
				return false;
			}
		}
		
		return super.convertHasSetter(attribute, isCanBeSetter, property);
	}

	public String convertName(ITemplateObject object, String name, Map property) {
		//put it back if it not previously set
		setOriginalName(object, property);
		
		//valid for package and class name
		if (object instanceof XsdPackage) {
			// Unless tzj.a(originalName, name) holds, an XsdCaseSensitiveNamingWarning for the
			// proposed name is reported through the object's factory, and the name reverts to the
			// package's t_getName value. The class branch below does the same.
			String originalName = ((XsdPackage)object).t_getName();
			if (!tzj.a(originalName, name)) {
				XsdWarning xsdWarning = new XsdCaseSensitiveNamingWarning(object, name);
				object.getFactory().notifyErrorOccurred(xsdWarning.getMessage(), object, xsdWarning);
				name = originalName;
			}
		}
		else if (object instanceof XsdClass) {
			String originalName = ((XsdClass)object).t_getName();
			if (!tzj.a(originalName, name)) {
				XsdWarning xsdWarning = new XsdCaseSensitiveNamingWarning(object, name);
				object.getFactory().notifyErrorOccurred(xsdWarning.getMessage(), object, xsdWarning);
				name = originalName;
			}
		}
		
		// Tagged value names skip the defaulting, type mapping and character rewrite. Only the
		// original name is recorded first.
		if (object instanceof TemplateTaggedValue) {
			return name;
		}
		
		// When tzj.a flags the name, associations, their ends, association classes and annotation
		// properties get null. Other objects are named only if generate-unnamed-attribute reads as
		// "true", ignoring case. An unset setting becomes the text "null", which Boolean.valueOf
		// treats as false.
		if (tzj.a((Object)name)) {
			if (object instanceof TemplateAssociation 
					|| object instanceof TemplateAssociationEnd 
					|| object instanceof TemplateAssociationClass
					|| object instanceof CodeAnnotationProperty) {
				return null;
			}
			else {
				boolean generateUnnamed = Boolean.valueOf("" + property.get("generate-unnamed-attribute")).booleanValue();
				if (generateUnnamed) {
					// A text type gets an empty name here; the character loop below then returns
					// an empty string for it.
					if (object instanceof TemplateTextType) {
						name = "";
					}
					else {
						name = toDefaultName(object, property);
					}
				}
				else {
					return null;
				}
			}
		}
		
		//special move for XSD inline type
		if (object instanceof XsdClass) {
			// An XsdClass nested in another XsdClass is moved out. The container's name is
			// converted first, which records its original name and applies this same move to it.
			// The class is then removed from the container and added to the container's parent
			// only when that parent is an XsdPackage.
			XsdClass xc = (XsdClass)object;
			ITemplateObject containingClass = xc.getParent();
			if (containingClass instanceof XsdClass) {
				XsdClass xc1 = (XsdClass)containingClass;
				
				//resolve the containing class's name first
				convertName(xc1, xc1.getName(), property);
				
				xc1.removeContainmentClass(xc);
				
				ITemplateObject pack = xc1.getParent();
				if (pack != null && pack instanceof XsdPackage) {
					((XsdPackage)pack).addClass(xc);
				}
			}
		}
		
		// Data and text type names that match a primitive keyword in any letter case return the
		// lowercase keyword, and "bool" returns "boolean". For example, "Int" gives "int". These
		// returns bypass the character rewrite.
		if (object instanceof TemplateDataType || object instanceof TemplateTextType) {
			if (name.equalsIgnoreCase("boolean")) {
				return "boolean";
			}
			if (name.equalsIgnoreCase("byte")) {
				return "byte";
			}
			if (name.equalsIgnoreCase("char")) {
				return "char";
			}
			if (name.equalsIgnoreCase("double")) {
				return "double";
			}
			if (name.equalsIgnoreCase("float")) {
				return "float";
			}
			if (name.equalsIgnoreCase("int")) {
				return "int";
			}
			if (name.equalsIgnoreCase("long")) {
				return "long";
			}
			if (name.equalsIgnoreCase("short")) {
				return "short";
			}
			if (name.equalsIgnoreCase("string")) {
				return "string";
			}
			
			if (name.equalsIgnoreCase("bool")) {
				return "boolean";
			}
		}
		
		// Each character is kept if it is valid at its position, otherwise it is replaced by the
		// invalid-char-replacement text. For example, with replacement "_", "1st name" becomes
		// "_st_name". An empty name gives an empty string.
		String newName = "";
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (i == 0) {
				newName += toIdentifierStart(ch, property);
			}
			else {
				newName += toIdentifierPart(ch, property);
			}
		}
		
		return newName;
	}
	
	/**
	 * The map is created and put into settings on first use. Because an existing id is never
	 * overwritten, calls made after a rename keep the first name seen.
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
	
	/**
	 * If the id is missing, the object's current getName() value is recorded and then read back.
	 */
	protected String getOriginalName(ITemplateObject original, Map settings) {
		Map originalNameMap = (Map)settings.get("originalName");
		if (originalNameMap != null && originalNameMap.containsKey(original.getId())) {
			return (String)originalNameMap.get(original.getId());
		}
		
		setOriginalName(original, settings);
		return getOriginalName(original, settings);
	}
	
	/**
	 * Works like setOriginalName, but records getDocumentation() in its own map.
	 */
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
	
	/**
	 * If the id is missing, the object's current documentation is recorded and then read back.
	 */
	protected String getOriginalDocumentation(ITemplateObject original, Map settings) {
		Map originalDocumentationMap = (Map)settings.get("originalDocumentation");
		if (originalDocumentationMap != null && originalDocumentationMap.containsKey(original.getId())) {
			return (String)originalDocumentationMap.get(original.getId());
		}

		setOriginalDocumentation(original, settings);
		return getOriginalDocumentation(original, settings);
	}
	
	/**
	 * Colons and dots are also kept after the first character, so names such as "xs:string" or
	 * dotted names keep them. A rejected character becomes the replacement setting as text, or
	 * "null" when that setting is unset.
	 */
	protected String toIdentifierPart(char ch, Map property) {
		if (Character.isJavaIdentifierPart(ch) || ch == ':' || ch == '.') {
			return String.valueOf(ch);
		}
		else {
			return "" + property.get("invalid-char-replacement");
		}
	}
	
	/**
	 * The first character must be a Java identifier start, so a leading digit, colon or dot is
	 * replaced.
	 */
	protected String toIdentifierStart(char ch, Map property) {
		if (Character.isJavaIdentifierStart(ch)) {
			return String.valueOf(ch);
		}
		else {
			return "" + property.get("invalid-char-replacement");
		}
	}
	
	/**
	 * Only attributes and parameters supply a type. The converted name of that type goes with the
	 * ${classname} token to tzj.a on the unnamed-attribute template, and tzi.a().b() is appended.
	 * For other objects or untyped ones, the type part is an empty string.
	 */
	protected String toDefaultName(ITemplateObject object, Map property) {
		String name = "";
		ITemplateClass_TemplateDataType result = null;
		if (object instanceof TemplateAttribute) {
			result = ((TemplateAttribute)object).getType();
		}
		else if (object instanceof TemplateParameter) {
			result = ((TemplateParameter)object).getType();
		}
		
		if (result != null) {
			String ret = "" + convertName(result, result.getName(), property);
			name = ret;
		}
		
		String template = "" + property.get("unnamed-attribute");
		name = tzj.a(template, "${classname}", name);
		name += tzi.a().b();

		return name;
	}
}
