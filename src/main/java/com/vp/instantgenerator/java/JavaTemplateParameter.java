/*
 * Models a Java generic type parameter for the code templates and renders its declaration text,
 * such as "T extends A & B". The add, remove and set methods only pass through to the superclass.
 * Both t_getGeneric overloads need the property map from t_prepare, with "version" equal to "1"
 * and "java-template" true, and otherwise return "".
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;

import java.util.Iterator;
import java.util.Map;

import v.ModelElement;
import v.ObjectUtilities;

public class JavaTemplateParameter extends TemplateTemplateParameter implements IJavaTemplateConstant {
	private Map _property;

	public JavaTemplateParameter(TemplateModelFactory factory, ModelElement modelElement) {
		super(factory, modelElement);
	}

	/**
	 * Add bind information of type
	 */
	// Data Structure, Type
	protected boolean addTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo) {
		return super.addTemplateTypeBindInfo(templateTypeBindInfo);
	}

	/**
	 * Add type of parameter
	 */
	// Data Structure, Type
	protected boolean addType(ITemplateClass_TemplateDataType type) {
		return super.addType(type);
	}

	/**
	 * Add type modifier of parameter
	 */
	protected boolean addTypeModifier(String typeModifier) {
		return super.addTypeModifier(typeModifier);
	}

	/**
	 * Remove bind information of type
	 */
	// Data Structure, Type
	protected boolean removeTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo) {
		return super.removeTemplateTypeBindInfo(templateTypeBindInfo);
	}

	/**
	 * Remove type of parameter
	 */
	// Data Structure, Type
	protected boolean removeType(ITemplateClass_TemplateDataType type) {
		return super.removeType(type);
	}

	/**
	 * Remove type modifier of parameter
	 */
	protected boolean removeTypeModifier(String typeModifier) {
		return super.removeTypeModifier(typeModifier);
	}

	/**
	 * Set name of parameter
	 */
	// Information, Name
	protected void setName(String name) {
		super.setName(name);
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

		String result = getName();
		boolean foundExtends = false;
		// Null bounds are skipped with no separator; for name T with types A, null, B the loop
		// produces "T extends A & B".
		for (Iterator typeIt = this.typeIterator(); typeIt.hasNext();) {
			ITemplateClass_TemplateDataType type = (ITemplateClass_TemplateDataType) typeIt.next();
			if (type != null) {
				if (foundExtends) {
					result += " & ";
				} else {
					result += " extends ";
					foundExtends = true;
				}
				result += type.getName();
			}
		}

		return result;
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

		String result = getName();
		boolean foundExtends = false;
		// The type, type-modifier and bind-info iterators advance together, so the last two must
		// hold at least as many entries as the type list or next() throws.
		for (Iterator typeIt = this.typeIterator(), typeModifierIt = this.typeModifierIterator(), bindInfoIt = this
				.templateTypeBindInfoIterator(); typeIt.hasNext();) {
			ITemplateClass_TemplateDataType type = (ITemplateClass_TemplateDataType) typeIt.next();
			String typeModifier = (String) typeModifierIt.next();
			JavaTemplateTypeBindInfo bindInfo = (JavaTemplateTypeBindInfo) bindInfoIt.next();
			if (type != null) {
				if (foundExtends) {
					result += " & ";
				} else {
					result += " extends ";
					foundExtends = true;
				}

				// Java classes are named as the context class imports them; other types use their
				// plain name.
				if (type instanceof JavaClass) {
					result += JavaUtilities.getUsedImportClassname(context, (JavaClass) type);
				} else {
					result += type.getName();
				}

				// The binding details are written after the bound type's name, so T with bound
				// List and details "<E>" gives "T extends List<E>".
				if (bindInfo != null) {
					bindInfo.t_prepare(this.t_getProperty());
					result += bindInfo.t_getDetails(context);
				}

				// A non-empty type modifier is written straight after the bound type and its
				// details, with no space in between.
				if ("".equals(typeModifier) || ObjectUtilities.isEmpty(typeModifier)) {
					result += "";
				} else {
					result += typeModifier + "";
				}
			}
		}

		return result;
	}

	public Map t_getProperty() {
		return _property;
	}

	public void t_prepare(Map property) {
		this._property = property;
	}
}
