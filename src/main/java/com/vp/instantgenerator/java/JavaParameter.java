/*
 * Models one Java method parameter for the code templates. Its t_ getters turn the parameter into
 * text (name with prefixes and case rules, final keyword, type name, generic binding, type
 * modifier), all reading settings from the property map set by t_prepare, so t_prepare must be
 * called before any of them. The two equality methods briefly give the other parameter this one's
 * type and bind info so that the inherited comparison does not compare types, then restore them
 * and compare the rendered type name and generic text instead. setValuesByLanguagesOrder makes
 * const and final agree.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.ModelElement;
import v.ObjectUtilities;

public class JavaParameter extends CodeParameter implements IJavaTemplateConstant {
	/**
	 * Settings map read by every t_ getter: "follow-convention", "attribute-prefix",
	 * "parameter-prefix", "version", "java-template" and "default-parameter-type".
	 */
	private Map _property;

	public JavaParameter(TemplateModelFactory factory, ModelElement modelElement) {
		super(factory, modelElement);
	}

	protected boolean equalsObjectInternal(ITemplateObject obj) {
		JavaParameter other = (JavaParameter) obj;

		// The map tested and handed to the other parameter is this parameter's own map; the type
		// swap below happens only when it is set.
		Map otherProperty = t_getProperty();
		ITemplateClass_TemplateDataType oldType = null;
		TemplateTemplateTypeBindInfo oldTemplateTypeBindInfo = null;
		if (otherProperty != null) {
			oldType = other.getType();
			oldTemplateTypeBindInfo = other.getTemplateTypeBindInfo();

			// The other parameter keeps this map after the call, so its t_ getters in the later
			// comparison read the same settings as this one's.
			other.t_prepare(otherProperty);
			other.setType(this.getType());
			other.setTemplateTypeBindInfo(this.getTemplateTypeBindInfo());
		}

		boolean result;
		try {
			result = super.equalsObjectInternal(obj)
					&& ObjectUtilities.equal(this.getTypeModifier(), other.getTypeModifier());
		} finally {
			// The finally block puts the other parameter's type and bind info back even when the
			// inherited comparison throws.
			if (otherProperty != null) {
				other.setType(oldType);
				other.setTemplateTypeBindInfo(oldTemplateTypeBindInfo);
			}
		}

		if (result) {
			// Types are compared as rendered text, so two parameters count as equal when their
			// type names and generic bindings print the same.
			result = ObjectUtilities.equal(t_getTypeName(), other.t_getTypeName())
					&& ObjectUtilities.equal(t_getGeneric(), other.t_getGeneric());
		}

		return result;
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject obj) {
		JavaParameter other = (JavaParameter) obj;

		Map otherProperty = t_getProperty();
		ITemplateClass_TemplateDataType oldType = null;
		TemplateTemplateTypeBindInfo oldTemplateTypeBindInfo = null;
		if (otherProperty != null) {
			oldType = other.getType();
			oldTemplateTypeBindInfo = other.getTemplateTypeBindInfo();

			other.t_prepare(otherProperty);
			other.setType(this.getType());
			other.setTemplateTypeBindInfo(this.getTemplateTypeBindInfo());
		}

		boolean result;
		try {
			result = super.equalsObjectNameOnlyInternal(obj)
					&& ObjectUtilities.equal(this.getTypeModifier(), other.getTypeModifier());
		} finally {
			if (otherProperty != null) {
				other.setType(oldType);
				other.setTemplateTypeBindInfo(oldTemplateTypeBindInfo);
			}
		}

		// Same text comparison of type name and generic as in equalsObjectInternal, applied after
		// the name-only check.
		if (result) {
			result = ObjectUtilities.equal(t_getTypeName(), other.t_getTypeName())
					&& ObjectUtilities.equal(t_getGeneric(), other.t_getGeneric());
		}

		return result;
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, java.util.Map map) {
		ITemplateObject obj = super.prepareCloneObject(recurse, map);
		JavaParameter result = (JavaParameter) obj;

		// The clone shares this parameter's property map rather than the map passed in, which holds the clones made so far.
		result.t_prepare(_property);

		return obj;
	}

	/**
	 * Set name of parameter
	 */
	// Information, Name
	protected void setName(String name) {
		super.setName(name);
	}

	/**
	 * Set bind information of type
	 */
	// Data Structure, Type
	protected void setTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo) {
		super.setTemplateTypeBindInfo(templateTypeBindInfo);
	}

	/**
	 * Set type of parameter
	 */
	// Data Structure, Type
	protected void setType(ITemplateClass_TemplateDataType type) {
		super.setType(type);
	}

	/**
	 * Set type modifier of parameter
	 */
	protected void setTypeModifier(String typeModifier) {
		super.setTypeModifier(typeModifier);
	}

	/**
	 * Set value by language order
	 */
	// - Common
	public void setValuesByLanguagesOrder() {
		super.setValuesByLanguagesOrder();

		// Both flags end up equal: const becomes const or final, then final copies it, so
		// final=true with const=false leaves both true.
		this.setConst(this.isConst() || this.isFinal());
		this.setFinal(this.isConst());
	}

	// Common
	/**
	 * Return the name of attribute (prefix is add)
	 */
	public String t_getAttributeName() {
		// A missing "follow-convention" value reads as false.
		boolean followConvention = Boolean.valueOf((String) t_getProperty().get("follow-convention")).booleanValue();
		// The attribute prefix is added to the name after any attribute prefix has been stripped.
		return JavaUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("attribute-prefix"),
				followConvention);
	}

	/**
	 * Return final or blank (if not)
	 */
	// Return final
	public String t_getFinal() {
		String returnFinal;
		if (!isFinal()) {
			returnFinal = "";
		} else {
			returnFinal = "final ";
		}
		return returnFinal;
	}

	/**
	 * Return generic if there has
	 */
	// Information, Name
	public String t_getGeneric() {
		Map properties = t_getProperty();

		// Only the version string "1" goes on; a missing or non-numeric value makes Byte.parseByte
		// throw.
		byte version = Byte.parseByte((String) properties.get("version"));
		if (1 != version) {
			return "";
		}

		// A missing "java-template" value reads as false and gives "".
		Boolean isJavaTemplate = Boolean.valueOf((String) properties.get("java-template"));
		if (!isJavaTemplate.booleanValue()) {
			return "";
		}

		// The bind info must be a JavaTemplateTypeBindInfo; it gets this parameter's properties
		// before it renders the bound type name followed by its details.
		JavaTemplateTypeBindInfo bindInfo = (JavaTemplateTypeBindInfo) this.getTemplateTypeBindInfo();
		if (bindInfo == null) {
			return "";
		}

		bindInfo.t_prepare(properties);
		return bindInfo.t_getBindedTypeName() + bindInfo.t_getDetails();
	}

	/**
	 * Return generic if there has by context
	 */
	// Information, Name
	public String t_getGeneric(JavaClass context) {
		Map properties = t_getProperty();

		byte version = Byte.parseByte((String) properties.get("version"));
		if (1 != version) {
			return "";
		}

		Boolean isJavaTemplate = Boolean.valueOf((String) properties.get("java-template"));
		if (!isJavaTemplate.booleanValue()) {
			return "";
		}

		JavaTemplateTypeBindInfo bindInfo = (JavaTemplateTypeBindInfo) this.getTemplateTypeBindInfo();
		if (bindInfo == null) {
			return "";
		}

		bindInfo.t_prepare(properties);
		// Same checks as t_getGeneric(), but the bound name and details are rendered against the
		// given class context.
		return bindInfo.t_getBindedTypeName(context) + bindInfo.t_getDetails(context);
	}

	/**
	 * Return simple name with first char in lower case if code convention is
	 * followed
	 */
	// Information, Name
	public String t_getLowerName() {
		boolean followConvention = Boolean.valueOf((String) t_getProperty().get("follow-convention")).booleanValue();

		String result = t_getSimpleName();

		if (followConvention) {
			result = JavaUtilities.firstLower(result);
		}

		return result;
	}

	/**
	 * Return parameter name (prefix is add)
	 */
	// Information, Name
	public String t_getParameterName() {
		boolean followConvention = Boolean.valueOf((String) t_getProperty().get("follow-convention")).booleanValue();
		// The name has the attribute prefix stripped, then gets the parameter prefix added.
		return JavaUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("parameter-prefix"),
				followConvention);
	}

	public Map t_getProperty() {
		return _property;
	}

	/**
	 * Return simple name of attribute
	 */
	// Information, Name
	public String t_getSimpleName() {
		// Strips the attribute prefix even though this is a parameter, so t_getParameterName and
		// t_getAttributeName start from the same base.
		return JavaUtilities.removePrefix(this.getName(), (String) t_getProperty().get("attribute-prefix"));
	}

	/**
	 * Return type modifier
	 */
	public String t_getTypeModifier() {
		String typeModifier = this.getTypeModifier();
		// Returns a single space when there is no modifier or the type prints as void, otherwise
		// the modifier plus a space; for example "[]" gives "[] ".
		return "".equals(typeModifier) || ObjectUtilities.isEmpty(typeModifier)
				|| JavaUtilities.isVoidType(t_getTypeName() + t_getGeneric()) ? " " : typeModifier + " ";
	}

	/**
	 * Return simple type name
	 */
	// Information, Name
	public String t_getTypeName() {
		// When a generic binding exists its text already names the type, so the plain type name is
		// left empty to avoid printing it twice.
		if (!ObjectUtilities.isEmpty(t_getGeneric())) {
			return "";
		}

		ITemplateClass_TemplateDataType type = this.getType();
		String result = type == null ? "" : type.getName();

		return result;
	}

	/**
	 * Return simple type name
	 */
	// Information, Name
	public String t_getTypeName(JavaClass context) {
		// The check uses t_getGeneric() without the context, the same test as the plain overload.
		if (!ObjectUtilities.isEmpty(t_getGeneric())) {
			return "";
		}

		ITemplateClass_TemplateDataType type = this.getType();
		String result = type == null ? "" : JavaUtilities.getUsedImportClassname(context, type);

		// An empty or void type falls back to "default-parameter-type", and to "" when that
		// setting is missing.
		if (ObjectUtilities.isEmpty(result) || JavaUtilities.isVoidType(result)) {
			result = (String) t_getProperty().get("default-parameter-type");
			if (ObjectUtilities.isEmpty(result)) {
				result = "";
			}
		}

		return result;
	}

	/**
	 * Return simple name with first char in upper case if code convention is
	 * followed
	 */
	// Information, Name
	public String t_getUpperName() {
		boolean followConvention = Boolean.valueOf((String) t_getProperty().get("follow-convention")).booleanValue();
		String result = t_getSimpleName();

		if (followConvention) {
			result = JavaUtilities.firstUpper(result);
		}

		return result;
	}

	public void t_prepare(Map property) {
		this._property = property;
	}
}
