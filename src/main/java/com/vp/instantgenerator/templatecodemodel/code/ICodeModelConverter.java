/*
 * Declares the hooks through which a code-model converter can alter each language code detail of a
 * template object before the generator reads it. Every hook takes the object, the detail's current
 * value as `orig`, and an option map, and returns a value of the same type as `orig` (boolean,
 * String or int). Because of this, a converter that wants to keep a detail can hand back `orig`.
 * The hooks come in groups: .NET-specific ones, Java-specific ones, ActionScript-specific ones,
 * and unprefixed ones. Many unprefixed hooks share a detail name with a prefixed one, such as
 * `convertFinal` beside `convertJavaFinal` and `convertActionScriptFinal`. The shown code does not
 * fix in which order an implementation calls related hooks, or whether it calls them at all.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.util.Map;

/**
 * The converter of the code model: the template model's hooks plus those of the languages'
 * code details (.NET, Java, ActionScript and the common ones).
 */
public interface ICodeModelConverter extends ITemplateModelConverter
{
	/**
	 * The hooks from here to `convertDotNetReadonly` all carry the DotNet prefix and cover .NET
	 * code details. Among them, `convertDotNetOperatorType`, `convertDotNetManageType`,
	 * `convertDotNetCharset`, `convertDotNetStorage` and `convertDotNetMethodKind` pass the detail
	 * as an int code rather than a flag or text. A replacement value must use the same coding as
	 * `orig`.
	 */
	public boolean convertDotNetFriend(ITemplateObject obj, boolean orig, Map option);
	public String convertDotNetProcedureName(ITemplateObject obj, String orig, Map option);
	public int convertDotNetOperatorType(ITemplateObject obj, int orig, Map option);
	public boolean convertDotNetConst(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetStatic(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetOptional(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetWithEvent(ITemplateObject obj, boolean orig, Map option);
	public int convertDotNetManageType(ITemplateObject obj, int orig, Map option);
	public String convertDotNetDllName(ITemplateObject obj, String orig, Map option);
	public String convertDotNetTypeModifier(ITemplateObject obj, String orig, Map option);
	public int convertDotNetCharset(ITemplateObject obj, int orig, Map option);
	public boolean convertDotNetNew(ITemplateObject obj, boolean orig, Map option);
	public int convertDotNetStorage(ITemplateObject obj, int orig, Map option);
	public String convertDotNetDeclarativeAttribute(ITemplateObject obj, String orig, Map option);
	public boolean convertDotNetUnsafe(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetVolatile(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetExtern(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetReturnTypeConst(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetInline(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetIndexer(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetParams(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetVirtual(ITemplateObject obj, boolean orig, Map option);
	public int convertDotNetMethodKind(ITemplateObject obj, int orig, Map option);
	public boolean convertDotNetShadow(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetOverride(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetDefault(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetDelegate(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetInterface(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetSealed(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetOverload(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDotNetReadonly(ITemplateObject obj, boolean orig, Map option);
	/**
	 * The Java group follows. Its flags mirror Java modifiers: final, volatile, static, transient,
	 * synchronized and native. `convertJavaInterface` handles whether the object is an interface.
	 */
	public boolean convertJavaFinal(ITemplateObject obj, boolean orig, Map option);
	public boolean convertJavaVolatile(ITemplateObject obj, boolean orig, Map option);
	public boolean convertJavaStatic(ITemplateObject obj, boolean orig, Map option);
	public boolean convertJavaTransient(ITemplateObject obj, boolean orig, Map option);
	public boolean convertJavaSynchronized(ITemplateObject obj, boolean orig, Map option);
	public boolean convertJavaNative(ITemplateObject obj, boolean orig, Map option);
	public boolean convertJavaInterface(ITemplateObject obj, boolean orig, Map option);
	/**
	 * Only two ActionScript-specific flags exist, final and const. The ActionScript metadata tag
	 * has its own String hook further down, next to the unprefixed `convertMetadataTag`.
	 */
	public boolean convertActionScriptFinal(ITemplateObject obj, boolean orig, Map option);
	public boolean convertActionScriptConst(ITemplateObject obj, boolean orig, Map option);
	/**
	 * From here on the hooks carry no language prefix. Several repeat a detail that also has a
	 * .NET, Java or ActionScript hook, so a converter that changes one of a pair may need to
	 * change the other to keep them consistent.
	 */
	public boolean convertFinal(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDefault(ITemplateObject obj, boolean orig, Map option);
	public boolean convertFriend(ITemplateObject obj, boolean orig, Map option);
	public String convertLanguage(ITemplateObject obj, String orig, Map option);
	/**
	 * Like `convertDotNetManageType`, this hook and `convertCharset`, `convertStorage`,
	 * `convertMethodKind` and `convertOperatorType` pass int codes. A replacement value must use
	 * the same coding as `orig`.
	 */
	public int convertManageType(ITemplateObject obj, int orig, Map option);
	public String convertDllName(ITemplateObject obj, String orig, Map option);
	public int convertCharset(ITemplateObject obj, int orig, Map option);
	public boolean convertNew(ITemplateObject obj, boolean orig, Map option);
	public String convertDeclarativeAttribute(ITemplateObject obj, String orig, Map option);
	public int convertStorage(ITemplateObject obj, int orig, Map option);
	public boolean convertUnsafe(ITemplateObject obj, boolean orig, Map option);
	public boolean convertVolatile(ITemplateObject obj, boolean orig, Map option);
	public boolean convertExtern(ITemplateObject obj, boolean orig, Map option);
	public boolean convertReturnTypeConst(ITemplateObject obj, boolean orig, Map option);
	/**
	 * `convertUse`, `convertNillable`, `convertFixed`, `convertValue`, `convertBlock`,
	 * `convertForm` and `convertCode` are String details with no prefixed counterpart here.
	 */
	public String convertUse(ITemplateObject obj, String orig, Map option);
	public boolean convertInline(ITemplateObject obj, boolean orig, Map option);
	public boolean convertIndexer(ITemplateObject obj, boolean orig, Map option);
	public boolean convertTypedef(ITemplateObject obj, boolean orig, Map option);
	public boolean convertInterface(ITemplateObject obj, boolean orig, Map option);
	public boolean convertVirtual(ITemplateObject obj, boolean orig, Map option);
	public String convertNillable(ITemplateObject obj, String orig, Map option);
	public int convertMethodKind(ITemplateObject obj, int orig, Map option);
	public boolean convertShadow(ITemplateObject obj, boolean orig, Map option);
	public boolean convertOverride(ITemplateObject obj, boolean orig, Map option);
	public boolean convertDelegate(ITemplateObject obj, boolean orig, Map option);
	public boolean convertSealed(ITemplateObject obj, boolean orig, Map option);
	public boolean convertOverload(ITemplateObject obj, boolean orig, Map option);
	public boolean convertReadonly(ITemplateObject obj, boolean orig, Map option);
	public boolean convertConst(ITemplateObject obj, boolean orig, Map option);
	public boolean convertStatic(ITemplateObject obj, boolean orig, Map option);
	public boolean convertTransient(ITemplateObject obj, boolean orig, Map option);
	public boolean convertSynchronized(ITemplateObject obj, boolean orig, Map option);
	public boolean convertNative(ITemplateObject obj, boolean orig, Map option);
	public boolean convertWithEvent(ITemplateObject obj, boolean orig, Map option);
	public boolean convertOptional(ITemplateObject obj, boolean orig, Map option);
	public String convertFixed(ITemplateObject obj, String orig, Map option);
	public String convertValue(ITemplateObject obj, String orig, Map option);
	public String convertBlock(ITemplateObject obj, String orig, Map option);
	public String convertForm(ITemplateObject obj, String orig, Map option);
	public String convertCode(ITemplateObject obj, String orig, Map option);
	public String convertProcedureName(ITemplateObject obj, String orig, Map option);
	public int convertOperatorType(ITemplateObject obj, int orig, Map option);
	public String convertMetadataTag(ITemplateObject obj, String orig, Map option);
	public String convertActionScriptMetadataTag(ITemplateObject obj, String orig, Map option);
	public boolean convertParams(ITemplateObject obj, boolean orig, Map option);
	/**
	 * The stereotype variants sit beside the plain `convertInterface` and `convertTypedef`, so the
	 * interface and typedef flags each have two hooks.
	 */
	public boolean convertStereotypeInterface(ITemplateObject obj, boolean orig, Map option);
	public boolean convertStereotypeTypedef(ITemplateObject obj, boolean orig, Map option);
}
