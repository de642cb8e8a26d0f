package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import java.util.Iterator;
import java.util.Map;

import v.tzj;

/**
 * The naming and visibility helpers that the languages' utilities share (the languages' XxxUtilities
 * extend it). The templates get an instance as "utilities", so it has a public constructor.
 */
public class CodeUtilities {

	/** prefix + name; an empty prefix, or a name that has the prefix already, is left as it is. */
	public static String addPrefix(String name, String prefix) {
		// addPrefix("Name", "m_") gives "m_Name". addPrefix("m_Name", "m_") stays "m_Name", so
		// adding the prefix twice is harmless.
		if (tzj.a((Object) prefix) || tzj.a((Object) name) || name.startsWith(prefix))
			return name;
		return prefix + name;
	}

	/** The name without the prefix, when it starts with it and is longer. */
	public static String removePrefix(String name, String prefix) {
		// The length test keeps a name that is only the prefix: removePrefix("m_", "m_") gives
		// "m_", never "".
		if (tzj.a((Object) prefix) || tzj.a((Object) name) || !name.startsWith(prefix) || name.length() == prefix.length())
			return name;
		return name.substring(prefix.length());
	}

	/** "set" and "count" give "setCount"; an empty prefix gives the name. */
	public static String concatName(String prefix, String name) {
		return tzj.a((Object) prefix) ? name : prefix + firstUpper(name);
	}

	public static String firstUpper(String s) {
		// Only the first character changes: "fooBar" gives "FooBar".
		return tzj.a((Object) s) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	public static String firstLower(String s) {
		return tzj.a((Object) s) ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}

	/** The name that attribute names are compared by: without the "attribute-prefix". */
	public static String getAttributeCheckName(String name, Map property) {
		return removePrefix(name, (String) tzj.c(property, "attribute-prefix"));
	}

	/** The name before the model converter renamed the object (the "originalName" setting), else its name. */
	public static String getOriginalName(ITemplateObject object, Map property) {
		Map names = (Map) tzj.c(property, "originalName");
		return tzj.b(names, object.getId()) ? (String) tzj.c(names, object.getId()) : object.getName();
	}

	/** The documentation before the model converter changed it ("originalDocumentation"), else its documentation. */
	public static String getOriginalDocumentation(ITemplateObject object, Map property) {
		Map docs = (Map) tzj.c(property, "originalDocumentation");
		return tzj.b(docs, object.getId()) ? (String) tzj.c(docs, object.getId()) : object.getDocumentation();
	}

	/** The original names of the type and of its packages and classes, joined with dots. */
	public static String getOriginalFullName(ITemplateObject type, Map property) {
		String name = getOriginalName(type, property);
		// Walks up while the parent is a package or a class. For Inner in Outer in package p this
		// gives "p.Outer.Inner". The first parent of any other kind ends the walk.
		for (ITemplateObject p = type.getParent(); p instanceof TemplatePackage || p instanceof TemplateClass; p = p.getParent())
			name = getOriginalName(p, property) + "." + name;
		return name;
	}

	/** The documentation, then the tags, leaving out an empty part. */
	public static String mergeDocumentation(String tags, String documentation) {
		if (tzj.a((Object) documentation))
			return tzj.a((Object) tags) ? "" : tags;
		return tzj.a((Object) tags) ? documentation : documentation + tzj.g() + tags;
	}

	/** "private " gives "private"; null gives "". */
	public static String getSimpleVisibility(String visibility) {
		return visibility == null ? "" : visibility.trim();
	}

	/**
	 * Whether code at from (a member or parameter) may refer to the member to: a public one, one of
	 * its own class, a protected one of a general class, or a package one in the same package.
	 */
	public static boolean isAccessible(ITemplateObject from, ITemplateObject to) {
		String visibility = to instanceof TemplateAttribute ? ((TemplateAttribute) to).getVisibility()
			: to instanceof TemplateOperation ? ((TemplateOperation) to).getVisibility() : null;
		TemplateClass fromClass = classOf(from);
		TemplateClass toClass = classOf(to);
		// An empty visibility counts as public, as does a to that is neither an attribute nor an
		// operation. Code in the same class may always refer to the member, including when neither
		// is inside any class.
		if (tzj.a((Object) visibility) || "public".equals(visibility) || fromClass == toClass)
			return true;
		if ("protected".equals(visibility))
			return isSpecific(fromClass, toClass);
		// A package member needs both objects to be in classes that have the same parent.
		return "package".equals(visibility) && fromClass != null && toClass != null && fromClass.getParent() == toClass.getParent();
	}

	private static boolean isSpecific(TemplateClass specific, TemplateClass general) {
		if (specific == null)
			return false;
		// Follows generalizations recursively, depth first, and stops at the first path that
		// reaches general.
		for (Iterator i = specific.generalizationClassIterator(); i.hasNext(); ) {
			TemplateClass c = (TemplateClass) i.next();
			if (c == general || isSpecific(c, general))
				return true;
		}
		return false;
	}

	private static TemplateClass classOf(ITemplateObject object) {
		// Returns the object itself when it is a class. Returns null when no ancestor is a class.
		while (object != null && !(object instanceof TemplateClass))
			object = object.getParent();
		return (TemplateClass) object;
	}

	/**
	 * The name of an object that the host renamed because its file would clash with another's
	 * (the "duplicatedName" setting), from the last place the original name stands in it; else
	 * the object's name.
	 */
	public static String getDuplicatedName(ITemplateObject object, Map property) {
		Map names = (Map) tzj.c(property, "duplicatedName");
		String name = tzj.b(names, object.getId()) ? (String) tzj.c(names, object.getId()) : null;
		if (tzj.a((Object) name))
			return object.getName();
		// Keeps the tail from the last place the original name occurs: a stored "a.Foo1" with
		// original name "Foo" gives "Foo1". If the original name does not occur, the stored name
		// is kept whole.
		int index = name.lastIndexOf(getOriginalName(object, property));
		return index >= 0 ? name.substring(index) : name;
	}
}
