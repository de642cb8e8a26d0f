package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * Operation of the Objective-C code model; its type helpers read the settings that t_prepare
 * stores.
 */
public class ObjectiveCOperation extends CodeOperation implements IObjectiveCTemplateConstant {
	public ObjectiveCOperation(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}

	/**
	 * Overridden only to call super. A protected method declared here is reachable from the rest
	 * of the objectivec package, which the inherited one is not.
	 */
	protected void setName(String name) {
		super.setName(name);
	}

	protected void setVisibility(String visibility) {
		super.setVisibility(visibility);
	}

	protected void setReturnType(ITemplateClass_TemplateDataType returnType) {
		super.setReturnType(returnType);
	}

	protected void setReturnTypeModifier(String returnTypeModifier) {
		super.setReturnTypeModifier(returnTypeModifier);
	}

	protected boolean addParameter(TemplateParameter parameter) {
		return super.addParameter(parameter);
	}

	/**
	 * The declared return type: void when there is none; without "explicit-type-in-declaration",
	 * a type that is neither built in nor a Foundation class is declared as id.
	 */
	public String t_getReturnTypeName() {
		ITemplateClass_TemplateDataType type = getReturnType();
		String name = type == null || tzj.a((Object) type.getName()) ? "void" : type.getName();
		// A missing setting counts as false, so id is used. "Customer" gives "id", while
		// "NSString", "unsigned int" and "void" stay as they are.
		if (!Boolean.parseBoolean((String) t_getProperty().get("explicit-type-in-declaration"))
				&& !ObjectiveCUtilities.isBuildinDatatype(name) && !ObjectiveCUtilities.isFoundationClass(name))
			return "id";
		return name;
	}

	/** The return type's modifier followed by a space, or "" (also for id and void). */
	public String t_getReturnTypeModifier() {
		String name = t_getReturnTypeName();
		// Tests the declared name, so a type turned into id also drops its modifier: "Customer"
		// with "*" gives "" here.
		return tzj.a((Object) getReturnTypeModifier()) || "id".equals(name) || ObjectiveCUtilities.isVoidType(name) ? ""
				: getReturnTypeModifier() + " ";
	}

	/** Stores the settings, and hands them on to the Objective-C parameters. */
	public void t_prepare(Map property) {
		// Parameters of other kinds are skipped by the instanceof check.
		super.t_prepare(property);
		for (Iterator i = parameterIterator(); i.hasNext();) {
			Object parameter = i.next();
			if (parameter instanceof ObjectiveCParameter)
				((ObjectiveCParameter) parameter).t_prepare(property);
		}
	}
}
