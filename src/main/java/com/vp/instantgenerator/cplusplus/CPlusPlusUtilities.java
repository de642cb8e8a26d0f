package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import v.tzj;

/**
 * Name and visibility helpers of the C++ generator; an instance goes into the template context as
 * "utilities". The IDL and Delphi helpers extend it for the helpers they share.
 */
public class CPlusPlusUtilities {
	/** The C++ keywords, which no class, member or parameter may be named. */
	public static final Set RESERVED_WORDS = new HashSet(Arrays.asList(new String[] {
		"alignas", "alignof", "and", "and_eq", "asm", "auto", "bitand", "bitor", "bool", "break", "case", "catch", "char",
		"char16_t", "char32_t", "class", "compl", "const", "constexpr", "const_cast", "continue", "decltype", "default",
		"delete", "do", "double", "dynamic_cast", "else", "enum", "explicit", "export", "extern", "false", "float", "for",
		"friend", "goto", "if", "inline", "int", "long", "mutable", "namespace", "new", "noexcept", "not", "not_eq",
		"nullptr", "operator", "or", "or_eq", "private", "protected", "public", "register", "reinterpret_cast", "return",
		"short", "signed", "sizeof", "static", "static_assert", "static_cast", "struct", "switch", "template", "this",
		"thread_local", "throw", "true", "try", "typedef", "typeid", "typename", "union", "unsigned", "using", "virtual",
		"void", "volatile", "wchar_t", "while", "xor", "xor_eq" }));


    public CPlusPlusUtilities() {
    }

    /**
     * Only the first character changes, e.g. "name" gives "Name".
     */
    public static String firstUpper(String name) {
        return tzj.a((Object) name) ? "" : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public static String firstLower(String name) {
        return tzj.a((Object) name) ? "" : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The prefix followed by the name with its first letter upper-cased, e.g. "set" + "name" gives "setName". */
    public static String concatName(String prefix, String name) {
        // Without a prefix the name comes back unchanged, not upper-cased.
        return tzj.a((Object) prefix) ? name : prefix + firstUpper(name);
    }

    public static String addPrefix(String name, String prefix) {
        return addPrefix(name, prefix, false);
    }

    /** The prefix followed by the name; following the convention lower-cases the name's first letter first. */
    public static String addPrefix(String name, String prefix, boolean followConvention) {
        String result = followConvention ? firstLower(name) : tzj.a(name);
        return tzj.a((Object) prefix) ? result : prefix + result;
    }

    /** The name without the prefix it starts with; a name that is only the prefix stays as it is. */
    public static String removePrefix(String name, String prefix) {
        // A name equal to the prefix is kept, e.g. removePrefix("m_", "m_") gives "m_", never "",
        // while removePrefix("m_count", "m_") gives "count".
        if (tzj.a((Object) name) || tzj.a((Object) prefix) || !name.startsWith(prefix) || name.length() == prefix.length()) {
            return name;
        }
        return name.substring(prefix.length());
    }

    public static boolean isVoidType(String type) {
        return "void".equals(type);
    }

    /** "public", "protected" or "private" from a visibility such as "public: "; "" for none. */
    public static String getSimpleVisibility(String visibility) {
        // Every colon becomes a space before trimming, e.g. "public: " gives "public".
        return tzj.a((Object) visibility) ? "" : visibility.replace(':', ' ').trim();
    }

    /** The name an attribute is compared under for clashes: without the attribute prefix, as the convention writes it. */
    public static String getAttributeCheckName(String name, Map property) {
        String simpleName = removePrefix(name, (String) property.get("attribute-prefix"));
        // Boolean.valueOf gives false for a missing property, so the first letter is then left as
        // it is.
        return Boolean.valueOf((String) property.get("force-first-attribute-character-to-lower-case")).booleanValue()
                ? firstLower(simpleName) : simpleName;
    }

    /** The package's converted name before a duplicate rename. */
    public static String getOriginalName(CPlusPlusPackage cPlusPlusPackage, Map property) {
        // Converts the model name again, so the result does not include a rename made later for
        // duplicates.
        return cPlusPlusPackage.getModelConverter().convertName(cPlusPlusPackage, cPlusPlusPackage.getName(), property);
    }

    public static boolean isAccessible(CPlusPlusAttribute from, CPlusPlusAttribute target) {
        return isAccessible(from.getParent(), target.getParent(), target.getVisibility());
    }

    public static boolean isAccessible(CPlusPlusAttribute from, CPlusPlusOperation target) {
        return isAccessible(from.getParent(), target.getParent(), target.getVisibility());
    }

    public static boolean isAccessible(CPlusPlusParameter from, CPlusPlusAttribute target) {
        // A parameter is checked from the class of its operation; with no operation or class that
        // is null, which only reaches public members.
        return isAccessible(classOf(from), target.getParent(), target.getVisibility());
    }

    public static boolean isAccessible(CPlusPlusParameter from, CPlusPlusOperation target) {
        return isAccessible(classOf(from), target.getParent(), target.getVisibility());
    }

    /** The class of a parameter's operation. */
    protected static ITemplateObject classOf(ITemplateObject parameter) {
        ITemplateObject operation = parameter.getParent();
        return (operation == null) ? null : operation.getParent();
    }

    /**
     * A member is reachable from its own class, a private one from nowhere else, a protected one
     * from the classes derived from its class, and any other from everywhere.
     */
    protected static boolean isAccessible(ITemplateObject fromClass, ITemplateObject targetClass, String visibility) {
        // Equality is checked before visibility, so a class always reaches its own private
        // members.
        if (fromClass != null && fromClass.equals(targetClass)) {
            return true;
        }
        if ("private".equals(visibility)) {
            return false;
        }
        if ("protected".equals(visibility)) {
            // A null or non-TemplateClass origin never reaches a protected member.
            return fromClass instanceof TemplateClass && inherits((TemplateClass) fromClass, targetClass);
        }
        return true;
    }

    /**
     * Follows generalizations only, at any depth; realized interfaces do not count.
     */
    private static boolean inherits(TemplateClass subClass, ITemplateObject baseClass) {
        for (Iterator i = subClass.generalizationClassIterator(); i.hasNext();) {
            TemplateClass general = (TemplateClass) i.next();
            if (general.equals(baseClass) || inherits(general, baseClass)) {
                return true;
            }
        }
        return false;
    }
}
