package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import v.tzj;

/**
 * The name and visibility rules of the Java generator.
 */
public final class JavaUtilities
{
	/** The reserved words of Java, which no class, attribute or operation may be named. */
	static final List RESERVED_WORDS = Arrays.asList(new String[] {
		"abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
		"continue", "default", "do", "double", "else", "enum", "extends", "final", "finally", "float",
		"for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long", "native",
		"new", "package", "private", "protected", "public", "return", "short", "static", "strictfp",
		"super", "switch", "synchronized", "this", "throw", "throws", "transient", "try", "void",
		"volatile", "while", "true", "false", "null" });

	/**
	 * No instances; only the static helpers are used.
	 */
	private JavaUtilities()
	{
	}

	/**
	 * Only the first character changes: "name" gives "Name", and "URL" stays "URL".
	 */
	public static String firstUpper(String name)
	{
		return tzj.a((Object)name) ? "" : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Only the first character changes: "Count" gives "count", and "URLs" gives "uRLs".
	 */
	public static String firstLower(String name)
	{
		return tzj.a((Object)name) ? "" : Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/** The prefix and the name with its first letter upper-cased: "get" and "name" give "getName". */
	public static String concatName(String prefix, String name)
	{
		return tzj.a(prefix) + firstUpper(name);
	}

	/**
	 * The name with the prefix in front; following the convention, the name's first letter is
	 * upper-cased after a prefix ("m" and "count" give "mCount").
	 */
	public static String addPrefix(String name, String prefix, boolean followConvention)
	{
		// Without a prefix, followConvention has no effect and the name is never upper-cased.
		if (tzj.a((Object)prefix))
			return tzj.a(name);
		return prefix + (followConvention ? firstUpper(name) : tzj.a(name));
	}

	/** The name without the prefix, when it starts with it and has more. */
	public static String removePrefix(String name, String prefix)
	{
		// A name equal to the prefix is kept whole, so "m" with prefix "m" stays "m" rather than
		// becoming empty. "mCount" gives "Count".
		if (tzj.a((Object)name) || tzj.a((Object)prefix) || !name.startsWith(prefix) || name.length() == prefix.length())
			return tzj.a(name);
		return name.substring(prefix.length());
	}

	public static boolean isVoidType(String typeName)
	{
		// Surrounding spaces are ignored, so " void " counts; null does not.
		return typeName != null && "void".equals(typeName.trim());
	}

	/** A model visibility as a Java modifier: public, protected, private, or "" for package. */
	public static String getSimpleVisibility(String visibility)
	{
		// Anything else, such as "package" or a misspelling, maps to "", which means package
		// access.
		String v = tzj.a(visibility).trim();
		return "public".equals(v) || "protected".equals(v) || "private".equals(v) ? v : "";
	}

	/** An attribute's name as compared for clashes: without the prefix, first letter lower-cased. */
	public static String getAttributeCheckName(String attributeName, Map property)
	{
		// property must not be null. With prefix "m", "mCount" becomes "count", so it clashes with
		// an attribute named "count".
		return firstLower(removePrefix(attributeName, (String)property.get("attribute-prefix")));
	}

	/** The package's name before a case clash renamed it. */
	public static String getOriginalName(JavaPackage javaPackage, Map property)
	{
		return javaPackage.getName();
	}

	/** Every (possibly qualified) class name in a type text, e.g. Map, K, List, V in "Map<K,List<V>>". */
	public static String[] getClassNames(String typeText)
	{
		List names = new ArrayList();
		// Splits on every run of characters other than letters, digits, '_', '.' and '$', so dots
		// keep qualified names whole. "java.util.List<String[]>" gives java.util.List and String.
		// A leading separator yields an empty piece, which is dropped below.
		String[] parts = tzj.a(typeText).split("[^\\w.$]+");
		for (int i = 0; i < parts.length; i++)
			if (parts[i].length() > 0)
				names.add(parts[i]);
		return (String[])names.toArray(new String[names.size()]);
	}

	/**
	 * The name under which the context class refers to the type: a class of the model is imported
	 * into the context and named simply, unless its simple name is taken by another; any other type
	 * keeps its own name.
	 */
	public static String getUsedImportClassname(JavaClass context, ITemplateClass_TemplateDataType type)
	{
		// Types that are not model classes, such as built-in types, are never imported.
		if (!(type instanceof JavaClass))
			return type.getName();
		JavaClass javaClass = (JavaClass)type;
		// The class is prepared with the context's settings before its name is read.
		javaClass.t_prepare(context.t_getProperty());
		return context.t_addImport(javaClass) ? javaClass.t_getName() : javaClass.t_getFullName();
	}

	/** Whether the attribute's initial value may refer to the target (by its visibility). */
	public static boolean isAccessible(JavaAttribute from, JavaAttribute target)
	{
		return isAccessible(from, target, target.getVisibility());
	}

	public static boolean isAccessible(JavaAttribute from, JavaOperation target)
	{
		return isAccessible(from, target, target.getVisibility());
	}

	/**
	 * Two members without a parent count as being in the same class. Otherwise a non-private
	 * member is reachable when both classes share a parent; protected is treated like package
	 * access, with no subclass check.
	 */
	private static boolean isAccessible(JavaAttribute from, ITemplateObject target, String visibility)
	{
		ITemplateObject fromClass = from.getParent();
		ITemplateObject targetClass = target.getParent();
		if (fromClass == targetClass || "public".equals(visibility))
			return true;
		return !"private".equals(visibility) && fromClass != null && targetClass != null
				&& fromClass.getParent() == targetClass.getParent();
	}
}
