package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.cplusplus.CPlusPlusUtilities;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.util.Map;

import v.tzj;

/**
 * Name and type helpers of the IDL generator; an instance goes into the template context as
 * "utilities". The name helpers are the C++ generator's.
 */
public class IdlUtilities extends CPlusPlusUtilities {

    public IdlUtilities() {
    }

    public static String getOriginalName(IdlPackage idlPackage, Map property) {
        return idlPackage.getModelConverter().convertName(idlPackage, idlPackage.getName(), property);
    }

    /**
     * Access is judged between the owners of the two members, by the target's visibility.
     */
    public static boolean isAccessible(IdlAttribute from, IdlAttribute target) {
        return isAccessible(from.getParent(), target.getParent(), target.getVisibility());
    }

    public static boolean isAccessible(IdlAttribute from, IdlOperation target) {
        return isAccessible(from.getParent(), target.getParent(), target.getVisibility());
    }

    /**
     * The IDL name of a type with its modifier: an array modifier ("[]", "[][]") gives the boxed
     * sequence value type of its dimensions, e.g. "::org::omg::boxedRMI::seq1_long"; "" for no type.
     */
    public static String toFinalTypeName(ITemplateObject type, String typeModifier, Map property) {
        if (type == null) {
            return "";
        }
        IdlModelConverter converter = (IdlModelConverter) type.getFactory().getModelConverter();
        // Counts the "[" in the modifier: "[][]" splits into "", "]", "]", so 2. The -1 limit
        // keeps trailing empty pieces, so a modifier ending in "[" still counts.
        int dimensions = tzj.a((Object) typeModifier) ? 0 : typeModifier.split("\\[", -1).length - 1;
        if (dimensions == 0) {
            return converter.toTypeName(type, property, true);
        }
        // The leading "::" scopes the array type from the root, like the qualified class names of
        // toTypeName.
        return "::" + converter.toArrayType(type, dimensions, property).getId();
    }
}
