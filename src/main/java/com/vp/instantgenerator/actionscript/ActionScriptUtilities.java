package com.vp.instantgenerator.actionscript;

import java.util.Map;

import v.Util;

/**
 * The name and visibility rules of the ActionScript generator.
 */
public final class ActionScriptUtilities {

    private ActionScriptUtilities() {
    }

    public static String firstUpper(String name) {
        // Null or empty gives "". Only the first character changes: "orderLine" gives "OrderLine".
        return Util.isEmpty(name) ? "" : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public static String firstLower(String name) {
        return Util.isEmpty(name) ? "" : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The accessor name: "get" and "Name" give "getName", "get " and "name" give "get name". */
    public static String concatName(String prefix, String name) {
        return Util.toText(prefix) + Util.toText(name);
    }

    public static String addPrefix(String name, String prefix) {
        return Util.toText(prefix) + Util.toText(name);
    }

    /** The name without the prefix, when it starts with it and has more. */
    public static String removePrefix(String name, String prefix) {
        // The name stays as it is when it lacks the prefix or is only the prefix: with "m_",
        // "m_name" gives "name" and "m_" stays "m_".
        if (Util.isEmpty(name) || Util.isEmpty(prefix) || !name.startsWith(prefix) || name.equals(prefix)) {
            return Util.toText(name);
        }
        return name.substring(prefix.length());
    }

    public static boolean isVoidType(String typeName) {
        // Surrounding blanks are ignored, so " void " counts as void; null does not.
        return typeName != null && "void".equals(typeName.trim());
    }

    /** A model visibility as an ActionScript attribute: public, protected, private or internal. */
    public static String getSimpleVisibility(String visibility) {
        String v = Util.toText(visibility).trim();
        // Anything else, "package" and "" included, becomes "internal".
        return "public".equals(v) || "protected".equals(v) || "private".equals(v) ? v : "internal";
    }

    /** An attribute's name as compared for clashes: without the prefix. */
    public static String getAttributeCheckName(String attributeName, Map property) {
        return removePrefix(attributeName, (String) property.get("attribute-prefix"));
    }

    /** The package's name before a case clash renamed it. */
    public static String getOriginalName(ActionScriptPackage asPackage, Map property) {
        return asPackage.getName();
    }

    /** Whether the attribute's initial value may refer to the target: public, or of the same class. */
    public static boolean isAccessible(ActionScriptAttribute from, ActionScriptAttribute target) {
        // Parents are compared by identity: members of the same class are always accessible to
        // each other.
        return from.getParent() == target.getParent() || "public".equals(target.getVisibility());
    }

    public static boolean isAccessible(ActionScriptAttribute from, ActionScriptOperation target) {
        return from.getParent() == target.getParent() || "public".equals(target.getVisibility());
    }
}
