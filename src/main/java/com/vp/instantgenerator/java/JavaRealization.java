/*
 * Models a Java realization relation, such as a class implementing an interface, for the code
 * templates. It gives the name of the realizing element, import-aware when a class context is
 * given, and the generic details of the realized type's binding. The generic text is produced only
 * when the "version" setting is "1" and "java-template" is true, and it comes from the property
 * map set by t_prepare.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateRealization;

import java.util.Map;

import v.ModelElement;

public class JavaRealization extends TemplateRealization implements IJavaTemplateConstant {
	private java.util.Map _property;

	public JavaRealization(TemplateModelFactory factory, ModelElement modelElement) {
		super(factory, modelElement);
	}

	/**
	 * Return name of specific element
	 */
	// Information, Name
	public String t_getFromElementName() {
		ITemplateObject obj = this.getFromElement();
		return obj == null ? "" : obj.getName();
	}

	/**
	 * Return name of specific element by context
	 */
	// Information, Name
	public String t_getFromElementName(JavaClass context) {
		ITemplateObject obj = this.getFromElement();
		// Java classes are named the way the given context class refers to them; any other element
		// uses its plain model name.
		if (obj instanceof JavaClass) {
			return JavaUtilities.getUsedImportClassname(context, (JavaClass) obj);
		} else {
			return obj == null ? "" : obj.getName();
		}
	}

	/**
	 * Return generic if there has
	 */
	// Information, Name
	public String t_getGeneric() {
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
		// Only the binding details are returned, without the bound type name that
		// JavaParameter.t_getGeneric puts in front of them.
		return bindInfo.t_getDetails();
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
		return bindInfo.t_getDetails(context);
	}

	public Map t_getProperty() {
		return _property;
	}

	public void t_prepare(Map property) {
		this._property = property;
	}
}
