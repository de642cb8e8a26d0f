package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.code.CodeUtilities;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The naming and type helpers of the Objective-C templates.
 */
public class ObjectiveCUtilities extends CodeUtilities {
	private static final Set BUILD_IN_TYPES = new HashSet(Arrays.asList(new String[] {
		"char", "short", "int", "long", "float", "double", "signed", "unsigned", "void", "BOOL", "id", "SEL", "Class", "IMP",
		"NSInteger", "NSUInteger", "CGFloat", "unichar" }));

	public static boolean isVoidType(String typeName) {
		// Exact match only: " void" and "VOID" are not void.
		return "void".equals(typeName);
	}

	/** A C type or one of the Objective-C runtime's own ("unsigned int" counts by its words). */
	public static boolean isBuildinDatatype(String typeName) {
		// Every word must be in the set, so "unsigned int" and "long long" pass and "unsigned
		// NSString" fails. Null, "" and blank names are not built in.
		return typeName != null && typeName.length() > 0 && BUILD_IN_TYPES.containsAll(Arrays.asList(typeName.trim().split("\\s+")));
	}

	/** A class of the Foundation framework: NSObject, NSString, NSArray... */
	public static boolean isFoundationClass(String typeName) {
		// Needs an upper-case letter after "NS": "NSString" passes, "NSstring" and "NS" do not.
		return typeName != null && typeName.length() > 2 && typeName.startsWith("NS") && Character.isUpperCase(typeName.charAt(2));
	}
}
