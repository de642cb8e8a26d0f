package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import v.tzj;

/**
 * Helpers of the XML Schema generator, also put into its template's context as "utilities".
 */
public class XsdUtilities {
	/**
	 * The built-in type names of XML Schema; lookups are exact and case-sensitive, so "String" is
	 * not one.
	 */
	private static final Set BUILT_IN_TYPES = new HashSet(Arrays.asList(new String[] {
		"string", "normalizedString", "token", "language", "Name", "NCName", "QName", "NOTATION", "ID", "IDREF", "IDREFS",
		"ENTITY", "ENTITIES", "NMTOKEN", "NMTOKENS", "anyURI", "anyType", "anySimpleType", "boolean", "base64Binary",
		"hexBinary", "decimal", "integer", "nonPositiveInteger", "negativeInteger", "nonNegativeInteger", "positiveInteger",
		"long", "int", "short", "byte", "unsignedLong", "unsignedInt", "unsignedShort", "unsignedByte", "float", "double",
		"duration", "dateTime", "date", "time", "gYear", "gYearMonth", "gMonth", "gMonthDay", "gDay"}));

	/** Whether the name is a type of XML Schema, with or without the "xs:" prefix. */
	public static boolean isBuildinDatatype(String name) {
		if (name == null) return false;
		// Only the three characters of "xs:" are stripped; "xsd:string" is looked up whole and so
		// not found.
		return BUILT_IN_TYPES.contains(name.startsWith("xs:") ? name.substring(3) : name);
	}

	/** A type given by its text, as the class of the model of that name if there is one. */
	public static ITemplateClass_TemplateDataType resolveTextType(ITemplateClass_TemplateDataType type) {
		if (type instanceof TemplateTextType && type.getFactory() instanceof XsdModelFactory) {
			XsdModelFactory factory = (XsdModelFactory) type.getFactory();
			// The first matching class in the factory's key order wins; non-text types and types
			// of other factories come back unchanged.
			for (Iterator i = factory.constructedKeyIterator(); i.hasNext(); ) {
				ITemplateObject constructed = factory.getConstructed((String) i.next());
				if (constructed instanceof XsdClass && factory.hasId(constructed) && tzj.a(constructed.getName(), type.getName())) {
					return (XsdClass) constructed;
				}
			}
		}
		return type;
	}

	public static String firstLower(String s) {
		// Example: "Order" becomes "order"; the rest of the string is kept.
		return tzj.a((Object) s) ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}

	/** The name the object had before the converter changed it (recorded in "originalName"). */
	public static String getOriginalName(ITemplateObject object, Map property) {
		Map originalName = (Map) tzj.c(property, "originalName");
		return tzj.b(originalName, object.getId()) ? (String) originalName.get(object.getId()) : object.getName();
	}

	/** The qualified name of a type as a schema refers to it from the package, e.g. "xs:string". */
	public static String getTypeName(XsdPackage xsdPackage, String context, ITemplateClass_TemplateDataType type) {
		if (type == null) return "xs:string";
		ITemplateClass_TemplateDataType resolved = resolveTextType(type);
		String prefix = xsdPackage.getPrefix(context, resolved);
		return (tzj.a((Object) prefix) ? "" : prefix + ":") + resolved.getName();
	}

	/** The minOccurs and maxOccurs attributes of a multiplicity such as "0..1", "1..*" or "*". */
	public static String getOccurs(String multiplicity) {
		if (tzj.a((Object) multiplicity)) return "";
		String[] bounds = multiplicity.split("\\.\\.");
		// Example: "0..1" gives lower "0" and upper "1"; a lone "*" gives lower "0" and upper "*",
		// which becomes "unbounded".
		String lower = bounds[0].trim().equals("*") ? "0" : bounds[0].trim();
		String upper = (bounds.length > 1 ? bounds[1] : bounds[0]).trim();
		upper = upper.equals("*") || upper.equals("n") ? "unbounded" : upper;
		// A bound of 1 is the XML Schema default and is left out: "0..1" gives ' minOccurs="0"',
		// "1..*" gives ' maxOccurs="unbounded"', "1" gives "".
		return (lower.equals("1") ? "" : " minOccurs=\"" + lower + "\"") + (upper.equals("1") ? "" : " maxOccurs=\"" + upper + "\"");
	}

	/** The text with each of its lines indented. */
	public static String indent(String text, String indentation) {
		String[] lines = tzj.d(text);
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < lines.length; i++) {
			// The separator goes only between lines, so none comes before the first or after the
			// last.
			result.append(i == 0 ? "" : tzj.g()).append(indentation).append(lines[i]);
		}
		return result.toString();
	}
}
