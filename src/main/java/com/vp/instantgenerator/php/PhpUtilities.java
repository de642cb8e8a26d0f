package com.vp.instantgenerator.php;

import com.vp.instantgenerator.php.extensions.*;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.tzj;

/**
 * Name, documentation and type helpers of the PHP generator; the templates get an instance as
 * "utilities".
 */
public class PhpUtilities {

	/** The extensions whose built-in functions and constants a name must not take. */
	private static final List EXTENSIONS = Arrays.asList(new IPhpExtension[] {
		new PhpApacheExtension(),
		new PhpApcExtension(),
		new PhpApdExtension(),
		new PhpArraysExtension(),
		new PhpAspellExtension(),
		new PhpBbCodeExtension(),
		new PhpBcompilerExtension(),
		new PhpCalendarExtension(),
		new PhpClassesObjectsExtension(),
		new PhpClasskitExtension(),
		new PhpClibPdfExtension(),
		new PhpComExtension(),
		new PhpCrackExtension(),
		new PhpCurlExtension(),
		new PhpCyberMutExtension(),
		new PhpCybercashExtension(),
		new PhpCyrusImapExtension(),
		new PhpDBaseExtension(),
		new PhpDateTimeExtension(),
		new PhpDbxExtension(),
		new PhpDirectIoExtension(),
		new PhpDirectoriesExtension(),
		new PhpDomExtension(),
		new PhpDomXmlExtension(),
		new PhpDotNetExtension(),
		new PhpEnchantExtension(),
		new PhpErrorsAndLoggingExtension(),
		new PhpExifExtension(),
		new PhpExpectExtension(),
		new PhpFamExtension(),
		new PhpFileProExtension(),
		new PhpFileinfoExtension(),
		new PhpFilterExtension(),
		new PhpFirebirdInterBaseExtension(),
		new PhpFriBiDiExtension(),
		new PhpFunctionHandlingExtension(),
		new PhpGeoIPExtension(),
		new PhpGettextExtension(),
		new PhpGnupgExtension(),
		new PhpGopherExtension(),
		new PhpHashExtension(),
		new PhpHttpExtension(),
		new PhpHyperwaveExtension(),
		new PhpI18nExtension(),
		new PhpIbmDb2Extension(),
		new PhpIconvExtension(),
		new PhpId3Extension(),
		new PhpIisFunctionsExtension(),
		new PhpIngresIiExtension(),
		new PhpJavaExtension(),
		new PhpJsonExtension(),
		new PhpKadm5Extension(),
		new PhpLibxmlExtension(),
		new PhpLzfExtension(),
		new PhpMailExtension(),
		new PhpMailparseExtension(),
		new PhpMathExtension(),
		new PhpMaxDbExtension(),
		new PhpMcveExtension(),
		new PhpMemcacheExtension(),
		new PhpMhashExtension(),
		new PhpMimetypeExtension(),
		new PhpMingFlashExtension(),
		new PhpMiscExtension(),
		new PhpMnoGoSearchExtension(),
		new PhpMsessionExtension(),
		new PhpMultibyteStringExtension(),
		new PhpMuscatExtension(),
		new PhpNetworkExtension(),
		new PhpNewtExtension(),
		new PhpNsapiExtension(),
		new PhpObjectAggregationExtension(),
		new PhpObjectOverloadingExtension(),
		new PhpOdbcExtension(),
		new PhpOggVorbisExtension(),
		new PhpOpenSslExtension(),
		new PhpOpenalExtension(),
		new PhpParadoxExtension(),
		new PhpParsekitExtension(),
		new PhpPcreExtension(),
		new PhpPdfExtension(),
		new PhpPhpOptionsInfoExtension(),
		new PhpPosixRegexExtension(),
		new PhpProgramExecutionExtension(),
		new PhpPsExtension(),
		new PhpPspellExtension(),
		new PhpQtdomExtension(),
		new PhpRadiusExtension(),
		new PhpRarExtension(),
		new PhpRecodeExtension(),
		new PhpRpmReaderExtension(),
		new PhpRunkitExtension(),
		new PhpSamExtension(),
		new PhpSatelliteExtension(),
		new PhpSemaphoreExtension(),
		new PhpSessionPgSqlExtension(),
		new PhpShmopExtension(),
		new PhpSimpleXmlExtension(),
		new PhpSnmpExtension(),
		new PhpSoapExtension(),
		new PhpSocketsExtension(),
		new PhpSplExtension(),
		new PhpSsh2Extension(),
		new PhpStatisticsExtension(),
		new PhpStreamsExtension(),
		new PhpSvnExtension(),
		new PhpTcpWrappersExtension(),
		new PhpTidyExtension(),
		new PhpTokenizerExtension(),
		new PhpUnicodeExtension(),
		new PhpUrlsExtension(),
		new PhpVariablesHandling(),
		new PhpVerisignPayflowProExtension(),
		new PhpVpopmailExtension(),
		new PhpW32ApiExtension(),
		new PhpWddxExtension(),
		new PhpWin32PsExtension(),
		new PhpWin32ServiceExtension(),
		new PhpXattrExtension(),
		new PhpXdiffExtension(),
		new PhpXmlExtension(),
		new PhpXslExtension(),
		new PhpYazExtension(),
		new PhpYpNisExtension()
	});

	/** The scalar types, which PHP does not take as parameter type hints. */
	private static final List SCALAR_TYPES = Arrays.asList(new String[] {
		"int", "integer", "float", "double", "string", "bool", "boolean", "mixed", "void",
		"resource", "null", "number", "callback",
	});

	public static String addPrefix(String name, String prefix) {
		return tzj.a((Object)prefix) ? name : prefix + name;
	}

	/** The name without the prefix, when it starts with it and is longer. */
	public static String removePrefix(String name, String prefix) {
		// A name equal to the prefix is kept, so "m" stays "m" and "mTotal" gives "Total". A null
		// name returns null.
		if (name != null && !tzj.a((Object)prefix) && name.startsWith(prefix) && name.length() > prefix.length()) {
			return name.substring(prefix.length());
		}
		return name;
	}

	public static String concatName(String prefix, String name) {
		return tzj.a(prefix) + name;
	}

	public static String firstUpper(String name) {
		// Only the first character changes: "total" gives "Total".
		return tzj.a((Object)name) ? name : name.substring(0, 1).toUpperCase() + name.substring(1);
	}

	public static String firstLower(String name) {
		return tzj.a((Object)name) ? name : name.substring(0, 1).toLowerCase() + name.substring(1);
	}

	/** The name that two members of a class must not share: the name without the attribute prefix. */
	public static String getAttributeCheckName(String name, Map property) {
		// The first letter keeps its case: with prefix "m", "mTotal" gives "Total", which clashes
		// with a member named "Total".
		return removePrefix(name, (String)tzj.c(property, "attribute-prefix"));
	}

	/** The name the object has in the model; the PHP converter keeps names as they are. */
	public static String getOriginalName(ITemplateObject object, Map property) {
		return object.getName();
	}

	public static String getOriginalDocumentation(ITemplateObject object, Map property) {
		return object.getDocumentation();
	}

	/** The type's model name, qualified by the names of its packages: "shop.Customer". */
	public static String getOriginalFullName(ITemplateClass_TemplateDataType type, Map property) {
		String name = getOriginalName(type, property);
		// Climbs only through packages, so an outer class is not in the name: Item nested in Order
		// gives just "Item".
		for (ITemplateObject p = type.getParent(); p instanceof TemplatePackage; p = p.getParent()) {
			name = getOriginalName(p, property) + "." + name;
		}
		return name;
	}

	/** The documentation followed by the tags (each ending in a line break), without the last break. */
	public static String mergeDocumentation(String tags, String documentation) {
		// With no documentation only the tags remain, and with no tags only the documentation;
		// otherwise the two are joined.
		String merged = tzj.a((Object)documentation) ? tzj.a(tags) : tzj.a((Object)tags) ? documentation : documentation + tzj.g() + tags;
		// Trailing runs of CR and LF are stripped, so the result never ends in a line break.
		return merged.replaceAll("[\\r\\n]+$", "");
	}

	public static String getSimpleVisibility(String visibility) {
		// Only trims, and any value passes through; null stays null.
		return visibility == null ? null : visibility.trim();
	}

	/**
	 * Whether code in from may use to: a public member from anywhere, a protected one from its
	 * class and the subclasses, a private one from its class only.
	 */
	public static boolean isAccessible(ITemplateObject from, ITemplateObject to) {
		// Members other than attributes and operations have no visibility. They, and any
		// visibility other than private or protected, are always accessible.
		String visibility = to instanceof TemplateAttribute ? ((TemplateAttribute)to).getVisibility()
			: to instanceof TemplateOperation ? ((TemplateOperation)to).getVisibility() : null;
		TemplateClass fromClass = classOf(from);
		TemplateClass toClass = classOf(to);
		if ("private".equals(visibility)) {
			// A private member needs a found class, so two objects outside any class are not
			// accessible to each other.
			return fromClass != null && fromClass == toClass;
		}
		if ("protected".equals(visibility)) {
			// The class of from must be the class of to, or inherit it at any depth.
			return isSubclass(fromClass, toClass);
		}
		return true;
	}

	private static TemplateClass classOf(ITemplateObject object) {
		ITemplateObject o = object;
		// Climbs the parents to the nearest class; returns null when the object is in none.
		while (o != null && !(o instanceof TemplateClass)) {
			o = o.getParent();
		}
		return (TemplateClass)o;
	}

	private static boolean isSubclass(TemplateClass c, TemplateClass general) {
		if (c == null || general == null) {
			return false;
		}
		if (c == general) {
			return true;
		}
		// Depth-first through every general class. Generalizations must not form a cycle, or the
		// recursion never ends.
		for (Iterator i = c.generalizationClassIterator(); i.hasNext();) {
			if (isSubclass((TemplateClass)i.next(), general)) {
				return true;
			}
		}
		return false;
	}

	/** "&" (by reference) for a pointer or reference modifier, else "". */
	public static String getModifierPrefix(String typeModifier) {
		// Both '&' and '*' give "&", PHP's by-reference mark, since PHP has no pointers.
		return typeModifier != null && (typeModifier.indexOf('&') >= 0 || typeModifier.indexOf('*') >= 0) ? "&" : "";
	}

	public static boolean isArrayModifier(String typeModifier) {
		// Any '[' marks an array, so "[]" and "[10]" both count.
		return typeModifier != null && typeModifier.indexOf('[') >= 0;
	}

	/** PHP takes class names and "array" as parameter type hints, not the scalar types. */
	public static boolean isAllowTypeHint(String typeName) {
		// Compared lower-cased: "String" and "INT" are not hints, while "Customer" and "array"
		// are.
		return !tzj.a((Object)typeName) && !SCALAR_TYPES.contains(typeName.toLowerCase());
	}

	/** Whether the name is one of PHP's built-in functions (PHP ignores their case). */
	public static boolean isBuiltinFunction(String name) {
		// Scans every extension on each call and returns true on the first that lists the name.
		for (Iterator i = EXTENSIONS.iterator(); i.hasNext();) {
			if (((IPhpExtension)i.next()).isFunction(name)) {
				return true;
			}
		}
		return false;
	}
}
