/*
 * Describes one Java method for code generation. t_prepare hands the property map down to every
 * parameter, and the t_ getters read that map back through t_getProperty, so they are called after
 * it. From the prepared operation they build the parts of a method's source text: modifiers,
 * return type, parameter list, body lines and a fallback return statement. When the
 * "java-template" property is "true", a bound generic type replaces the plain return type.
 * t_isSameSignature lets the owning class find duplicate methods.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * A Java method. Its t_ methods read the property map set by t_prepare.
 */
public class JavaOperation extends CodeOperation implements IJavaTemplateConstant
{
	public JavaOperation(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	protected void setName(String name)
	{
		super.setName(name);
	}

	protected void setVisibility(String visibility)
	{
		super.setVisibility(visibility);
	}

	protected void setReturnType(ITemplateClass_TemplateDataType returnType)
	{
		super.setReturnType(returnType);
	}

	protected void setReturnTypeModifier(String returnTypeModifier)
	{
		super.setReturnTypeModifier(returnTypeModifier);
	}

	protected void setTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo)
	{
		super.setTemplateTypeBindInfo(templateTypeBindInfo);
	}

	protected boolean addParameter(TemplateParameter parameter)
	{
		return super.addParameter(parameter);
	}

	public void t_prepare(Map property)
	{
		super.t_prepare(property);
		// Each parameter is cast to JavaParameter and prepared with the same map, so its own
		// getters see the same properties as this method.
		for (Iterator i = parameterIterator(); i.hasNext(); )
			((JavaParameter)i.next()).t_prepare(property);
	}

	/** Same name, and parameters of the same types: Java cannot hold both. */
	public boolean t_isSameSignature(JavaOperation other)
	{
		// Only parameter types count, not parameter names, so foo(int a) and foo(int b) compare as
		// the same signature.
		return tzj.a(getName(), other.getName()) && Arrays.equals(t_getParameterTypes(), other.t_getParameterTypes());
	}

	private String[] t_getParameterTypes()
	{
		String[] types = new String[parameterCount()];
		for (int i = 0; i < types.length; i++)
		{
			ITemplateObject type = parameterAt(i).getType();
			// An untyped parameter contributes an empty type name, so two untyped parameters at
			// the same position still compare as equal types.
			types[i] = (type == null ? "" : type.getName()) + tzj.a(parameterAt(i).getTypeModifier());
		}
		return types;
	}

	public boolean t_isConstructor()
	{
		ITemplateObject parent = getParent();
		// A method kind of 1, or a name equal to that of the owning JavaClass, makes this a
		// constructor.
		return getMethodKind() == 1 || (parent instanceof JavaClass && tzj.a(parent.getName(), getName()));
	}

	public boolean t_isParentInterface()
	{
		ITemplateObject parent = getParent();
		return parent instanceof JavaClass && ((JavaClass)parent).isInterface();
	}

	/** Whether the method has no body: abstract, or declared in an interface. */
	public boolean t_isBodiless()
	{
		return isAbstract() || t_isParentInterface();
	}

	public String t_getDocumentation(String tabs)
	{
		return JavaClass.t_getComment(getDocumentation(), tabs);
	}

	/** The modifiers in front of the return type, e.g. "public static final ". */
	public String t_getModifiers()
	{
		String visibility = JavaUtilities.getSimpleVisibility(getVisibility());
		String modifiers = visibility.length() == 0 ? "" : visibility + " ";
		// Inside an interface only the visibility is written; static, abstract, final and native
		// are left off.
		if (t_isParentInterface())
			return modifiers;
		// Classifier scope becomes "static"; for example, a public, classifier-scoped, final
		// method gives "public static final ".
		return modifiers + ("classifier".equals(getScope()) ? "static " : "") + (isAbstract() ? "abstract " : "")
				+ (isFinal() ? "final " : "") + (isNative() ? "native " : "");
	}

	/** The return type as written in the class, with a space after it; "" for a constructor. */
	public String t_getReturnTypeName(JavaClass context)
	{
		// A constructor has no return type, so nothing is written before its name.
		if (t_isConstructor())
			return "";
		ITemplateClass_TemplateDataType type = getReturnType();
		String name = type == null ? "" : JavaUtilities.getUsedImportClassname(context, type);
		JavaTemplateTypeBindInfo bind = (JavaTemplateTypeBindInfo)getTemplateTypeBindInfo();
		// Boolean.valueOf reads the property as true only for "true", ignoring case; a missing
		// property leaves the plain type name.
		if (bind != null && Boolean.valueOf((String)t_getProperty().get("java-template")).booleanValue())
		{
			bind.t_prepare(t_getProperty());
			name = bind.t_getBindedTypeName(context) + bind.t_getDetails(context);
		}
		if (tzj.a((Object)name))
			name = "void";
		// The trailing space lets the template put the method name straight after the returned
		// text.
		return name + tzj.a(getReturnTypeModifier()) + " ";
	}

	/** The parameter list, e.g. "int count, String name". */
	public String t_getParameters(JavaClass context)
	{
		StringBuilder parameters = new StringBuilder();
		for (Iterator i = parameterIterator(); i.hasNext(); )
		{
			JavaParameter parameter = (JavaParameter)i.next();
			parameter.t_prepare(t_getProperty());
			// Each parameter is written as final marker, type, generic arguments, modifier and
			// name, with ", " only between parameters.
			parameters.append(parameters.length() == 0 ? "" : ", ").append(parameter.t_getFinal())
					.append(parameter.t_getTypeName(context)).append(parameter.t_getGeneric(context))
					.append(parameter.t_getTypeModifier()).append(parameter.t_getParameterName());
		}
		return parameters.toString();
	}

	/** The body's own code, each line after the tabs. */
	public String t_getCode(String tabs)
	{
		// Without an implementation model the body is empty.
		return getImplModel() == null ? "" : JavaClass.t_getLines(getImplModel().getCode(), tabs);
	}

	/** A return statement that lets a method without code compile, e.g. "return 0;"; "" for void. */
	public String t_getDefaultReturn(JavaClass context)
	{
		// trim removes the trailing space added by t_getReturnTypeName; a constructor yields ""
		// and so gets no return statement.
		String type = t_getReturnTypeName(context).trim();
		if (type.length() == 0 || "void".equals(type))
			return "";
		if ("boolean".equals(type))
			return "return false;";
		// Wrapper types such as Integer are not in this list, so they get "return null;".
		if (Arrays.asList(new String[] { "byte", "short", "int", "long", "float", "double", "char" }).contains(type))
			return "return 0;";
		return "return null;";
	}
}
