/*
 * JavaAttribute models a Java field for template-based generation, turning its name, type,
 * modifiers and initial value into source text such as "static ", "final " and " = value".
 * p_getOperations builds setter and getter operations. It first lets CodeModelConverter bind
 * accessors already in the parent class, and adds only accessors the converter did not change.
 * Most t_ methods read the property map stored by t_prepare, so t_prepare must run before them.
 * The two inner Reference classes route prepare and name lookups back to an attribute for the
 * accessor templates.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation.Reference;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

public class JavaAttribute extends CodeAttribute
		implements IJavaTemplateConstant
{
	/**
	 * Set only by t_prepare; while it is null, every method that reads a property throws
	 * NullPointerException.
	 */
	private Map _property;
	private String _initialValueType;
	public JavaAttribute(com.vp.instantgenerator.templatecodemodel.TemplateModelFactory factory, bcia parent)
	{
		super(factory, parent);
	}
	
	public String getInitialValueType()
	{
		return _initialValueType;
	}
	
	public JavaOperation[] p_getOperations(JavaClass javaClass, Map property)
	{
		// Stored first because the prefix and name methods below read the property map.
		t_prepare(property);
		
		String setterOperationName = JavaUtilities.concatName(t_getSetterPrefix(), t_getUpperName());
		ITemplateClass_TemplateDataType returnType = (ITemplateClass_TemplateDataType)getFactory().construct("void", "void", com.vp.instantgenerator.templatecodemodel.TemplateTextType.class);
		
		// The prefix is "is" only for a "boolean" type, so with follow-convention a boolean "done"
		// gives "isDone", and a String "name" gives "getName".
		String getterOperationName = JavaUtilities.concatName(t_getGetterPrefix(javaClass), t_getUpperName());
		java.util.Collection setterNames = new java.util.ArrayList();
		java.util.Collection getterNames = new java.util.ArrayList();
		
		setterNames.add(setterOperationName);
		getterNames.add(getterOperationName);
		// The plain "get" form is offered too, so a boolean lists both "isX" and "getX", while
		// other types list the same name twice.
		getterNames.add(JavaUtilities.concatName("get", t_getUpperName()));
		
		// The converter gets both name lists, the void return type and the two template names, and
		// its result flags record whether it changed the setter or the getter.
		CodeModelConverter.GetterSetterReferenceResult result = CodeModelConverter.setGetterSetterReference(
				(TemplateClass)getParent(), this,
				// binds existing getter/setter operations back to this attribute
				new CodeModelConverter.GetterSetterReferenceProvider()
				{
					public Reference createReference(ITemplateObject parameter, String templateName)
					{
						return new OperationReferenceImpl2(JavaAttribute.this, (JavaParameter)parameter, templateName);
					}
				},
				getType(), getTypeModifier(), getTemplateTypeBindInfo(),
				setterNames, returnType, "JavaAttribute_Set.vm",
				getterNames, "JavaAttribute_Get.vm");
		
		// An accessor is built only when the attribute asks for one and the converter did not
		// already change one.
		boolean generateSetter = (hasSetter() && !(result.changedSetter));
		boolean generateGetter = (hasGetter() && !(result.changedGetter));
				
		java.util.List list = tzj.d();
		
		// In an interface, an attribute whose type names a template parameter of the class gets no
		// accessors, and the empty list is returned.
		if (t_isParentInterface() && t_isGenericType(javaClass))
			return (JavaOperation[])tzj.a(list, JavaOperation.class);
		
		if (generateSetter)
		{
			JavaOperation operation =
					(JavaOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
			operation.setName(setterOperationName);
			operation.setVisibility("public");
			operation.setReturnType(returnType);
			
			// add parameter
			JavaParameter parameter = (JavaParameter)getFactory().construct(new EmptyMetaModelElement("Parameter"));
			parameter.setName(t_getSimpleName());
			parameter.setType(getType());
			parameter.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
			parameter.setTypeModifier(getTypeModifier());
			
			operation.addParameter(parameter);
			
			// set operation body using reference
			list = tzj.b(list, operation).b();
			operation.setReference(new OperationReferenceImpl("JavaAttribute_Set.vm"));
		}
		
		if (generateGetter)
		{
			JavaOperation operation = 
						(JavaOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
			operation.setName(getterOperationName);
			operation.setVisibility("public");
			// The getter carries the field's type, template binding and type modifier, so its
			// return type matches the field declaration.
			operation.setReturnType(getType());
			operation.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
			operation.setReturnTypeModifier(getTypeModifier());
			
			// set operation body using reference
			list = tzj.b(list, operation).b();
			operation.setReference(new OperationReferenceImpl("JavaAttribute_Get.vm"));
		}
		
		// The array holds zero, one or two operations, with the setter before the getter when both
		// exist.
		return (JavaOperation[])tzj.a(list, JavaOperation.class);
	}
	
	protected void setDocumentation(String documentation)
	{
		super.setDocumentation(documentation);
	}
	
	protected void setInitialValue(ITemplateObject object)
	{
		super.setInitialValue(object);
	}
	
	protected void setInitialValueType(String type)
	{
		_initialValueType = type;
	}
	
	protected void setName(String name)
	{
		super.setName(name);
	}
	
	protected void setType(ITemplateClass_TemplateDataType dataType)
	{
		super.setType(dataType);
	}
	
	protected void setTypeModifier(String modifier)
	{
		super.setTypeModifier(modifier);
	}
	
	public void setValuesByLanguagesOrder()
	{
		super.setValuesByLanguagesOrder();
		
		// JavaAttribute keeps isConst and isFinal equal.
		setConst((isConst() || isFinal()));
		// The order matters: setConst takes the OR of both flags, and setFinal then copies it, so
		// const false and final true end as both true.
		setFinal(isConst());
	}
	
	protected void setVisibility(String visibility)
	{
		super.setVisibility(visibility);
	}
	
	/**
	 * Final classifier-scope attributes keep their model name. Enum values use the simple name.
	 * Any other attribute gets "attribute-prefix" added back through addPrefix.
	 */
	public String t_getAttributeName()
	{
		if (isFinal() && tzj.a("classifier", getScope()))
			return getName();
		
		if (this instanceof JavaEnumValue)
			return t_getSimpleName();
		
		// new Boolean(String) is true only for "true", ignoring case, so a missing
		// "follow-convention" counts as false.
		boolean format = new Boolean((String)t_getProperty().get("follow-convention")).booleanValue();
		return JavaUtilities.addPrefix(t_getSimpleName(),
				(String)t_getProperty().get("attribute-prefix"), format);
	}
	
	public String t_getDocumentation()
	{
		String documentation = getDocumentation();
		String generateMethod;
		
		if (tzj.a((Object)documentation))
			generateMethod = "";
		else
			generateMethod = documentation + tzj.g();
		
		return generateMethod;
	}
	
	/**
	 * Each element of the split documentation is prefixed with tabs, the elements are joined by
	 * the tzj.g string, and one more tzj.g string is appended.
	 */
	public String t_getDocumentation(String tabs)
	{
		String documentation = t_getDocumentation();
		String generateMethod;
		
		if (tzj.a((Object)documentation))
		{
			generateMethod = "";
		}
		else
		{
			String[] s = tzj.d(documentation);
			String s1 = documentation;
			for (int i = 0; i < s.length; i++)
				s1 = (i == 0 ? "" : (s1 + tzj.g())) + tabs + s[i];
			
			s1 = s1 + tzj.g();
			generateMethod = s1;
		}
		
		return generateMethod;
	}
	
	public String t_getFinal()
	{
		return !isFinal() ? "" : "final ";
	}
	
	public String t_getGeneric()
	{
		Map property = t_getProperty();
		// Generic text is built only when "version" parses to 1 and "java-template" is "true";
		// Byte.parseByte throws NumberFormatException if "version" is missing or not a number.
		if (1 == Byte.parseByte((String)property.get("version")) &&
				Boolean.valueOf((String)property.get("java-template")).booleanValue())
		{
			JavaTemplateTypeBindInfo bind = (JavaTemplateTypeBindInfo)getTemplateTypeBindInfo();
			if (bind == null)
				return "";
			
			// The bind info is prepared with the same map before its names are read.
			bind.t_prepare(property);
			return bind.t_getBindedTypeName() + bind.t_getDetails();
		}
		return "";
	}
	
	/**
	 * Same as t_getGeneric(), except that the bind info resolves its names relative to javaClass.
	 */
	public String t_getGeneric(JavaClass javaClass)
	{
		Map property = t_getProperty();
		if (1 == Byte.parseByte((String)property.get("version")) &&
				Boolean.valueOf((String)property.get("java-template")).booleanValue())
		{
			JavaTemplateTypeBindInfo bind = (JavaTemplateTypeBindInfo)getTemplateTypeBindInfo();
			if (bind == null)
				return "";
			
			bind.t_prepare(property);
			return bind.t_getBindedTypeName(javaClass) +
				bind.t_getDetails(javaClass);
		}
		return "";
	}
	
	public String t_getGetterPrefix(JavaClass javaClass)
	{
		if ("boolean".equals(t_getTypeName(javaClass)) &&
				tzj.a((Object)getTypeModifier()))
			return "is";
		else
			return "get";
	}
	
	/**
	 * Builds the initializer suffix from the initial value. Text gives " = text". Another
	 * attribute or operation gives a reference, qualified by its class's full name when it is
	 * declared elsewhere, for example " = p.Limits.MAX". If JavaUtilities.isAccessible rejects the
	 * target, the reference is written inside a comment instead.
	 */
	public String t_getInitialValue()
	{
		String generateMethod = "";
		ITemplateObject object = getInitialValue();
		
		if (tzj.a(object))
			generateMethod = "";
		else if (object instanceof TemplateText)
		{
			TemplateText tt = (TemplateText)object;
			
			if (tzj.a((Object)tt.getName()))
				generateMethod = "";
			else
				generateMethod = " = " + tt.getName();
		}
		else if (object instanceof JavaAttribute)
		{
			JavaAttribute ja = (JavaAttribute)object;
			Map property = t_getProperty();
			// The referenced attribute gets this attribute's property map so that its name methods
			// can read the prefixes.
			ja.t_prepare(property);
			
			if (JavaUtilities.isAccessible(this, ja))
			{
				JavaClass jc = (JavaClass)getParent();
				JavaClass jc1 = (JavaClass)ja.getParent();
				if (jc.equals(jc1))
				{
					if (ja instanceof JavaEnumValue)
						generateMethod = " = " + ja.t_getSimpleName();
					else
						generateMethod = " = " + ja.t_getAttributeName();
				}
				else
				{
					// The other class is prepared before its full name is read.
					jc1.t_prepare(property);
					String s1 = jc1.t_getFullName();
					if (ja instanceof JavaEnumValue)
						generateMethod = " = " + s1 + "." + ja.t_getSimpleName();
					else
						generateMethod = " = " + s1 + "." + ja.t_getAttributeName();
				}
			}
			else if (ja instanceof JavaEnumValue)
				generateMethod = "/* = " + ja.t_getSimpleName() + " */";
			else
				generateMethod = "/* = " + ja.t_getAttributeName() + " */";
		}
		else if (object instanceof JavaOperation)
		{
			JavaOperation ja = (JavaOperation)object;
			Map property = t_getProperty();
			ja.t_prepare(property);
			
			if (JavaUtilities.isAccessible(this, ja))
			{
				JavaClass jc = (JavaClass)getParent();
				JavaClass jc1 = (JavaClass)ja.getParent();
				if (jc.equals(jc1))
				{
					// An operation is referenced as a call with no arguments, for example " =
					// create()".
					generateMethod = " = " + ja.getName()  + "()";
				}
				else
				{
					jc1.t_prepare(property);
					String s1 = jc1.t_getFullName();
					generateMethod = " = " + s1 + "." + ja.getName() + "()";
				}
			}
			else
				generateMethod = "/* = " + ja.getName() + "() */";
		}
		else
			generateMethod = " = " + object.getName();
		
		return generateMethod;
	}
	
	/**
	 * Enum values keep their simple name, and other attributes get "local-variable-prefix" added.
	 */
	public String t_getLocalName()
	{
		if (this instanceof JavaEnumValue)
			return t_getSimpleName();
		
		boolean format = new Boolean(
				(String)t_getProperty().get("follow-convention")).booleanValue();
		return JavaUtilities.addPrefix(t_getSimpleName(),
				(String)t_getProperty().get("local-variable-prefix"), format);
	}
	
	public String t_getLowerName()
	{
		// With follow-convention only the first letter is lowered; otherwise the simple name is
		// returned unchanged.
		boolean format = new Boolean(
				(String)t_getProperty().get("follow-convention")).booleanValue();
		
		String s = t_getSimpleName();
		if (format)
		{
			String s1 = JavaUtilities.firstLower(s);
			s = s1;
		}
		
		return s;
	}
	
	public String t_getParameterName()
	{
		boolean format = new Boolean(
				(String)t_getProperty().get("follow-convention")).booleanValue();
		
		// Unlike t_getLocalName, enum values are not exempt here and also get "parameter-prefix".
		return JavaUtilities.addPrefix(t_getSimpleName(),
				(String)t_getProperty().get("parameter-prefix"), format);
	}
	
	public Map t_getProperty()
	{
		return _property;
	}
	
	/**
	 * Returns "static " for classifier scope unless the type uses a template parameter of the
	 * parent class, because Java forbids static fields typed by a class type parameter.
	 */
	public String t_getScope()
	{
		if (!"classifier".equals(getScope()))
			return "";
		
		if (t_isGenericType())
			return "";
		
		return "static ";
	}
	
	public String t_getScope(JavaClass javaClass)
	{
		if (!"classifier".equals(getScope()))
			return "";
		
		if (t_isGenericType(javaClass))
			return "";
		
		return "static ";
	}
	
	public String t_getSetterPrefix()
	{
		return "set";
	}
	
	/**
	 * Strips "attribute-prefix" from the model name, which t_getAttributeName adds back; enum
	 * values keep their name unchanged.
	 */
	public String t_getSimpleName()
	{
		if (this instanceof JavaEnumValue)
			return getName();
		
		return JavaUtilities.removePrefix(getName(),
				(String)t_getProperty().get("attribute-prefix"));
	}
	
	public String t_getTransient()
	{
		return !isTransient() ? "" : "transient ";
	}
	
	/**
	 * Returns the modifier plus a space when it is non-empty, passes the tzj.a test and the type
	 * text is not void; otherwise returns a single space.
	 */
	public String t_getTypeModifier()
	{
		String typeModifier = getTypeModifier();
		
		String typeModifier1;
		
		if (!"".equals(typeModifier)
				&& !tzj.a((Object)typeModifier)
				&& !JavaUtilities.isVoidType(t_getTypeName() + t_getGeneric()))
			typeModifier1 = typeModifier + " ";
		else
			typeModifier1 = " ";
		
		return typeModifier1;
	}
	
	public String t_getTypeName()
	{
		if (!tzj.a((Object)t_getGeneric()))
			return "";
		
		ITemplateClass_TemplateDataType type = getType();
		if (type != null)
			return type.getName();
		
		return "";
	}
	
	/**
	 * Uses the type name as imported into javaClass. When tzj.a accepts that name or it is void,
	 * the "default-attribute-type" property is used instead, and "" if that also fails.
	 */
	public String t_getTypeName(JavaClass javaClass)
	{
		if (!tzj.a((Object)t_getGeneric()))
			return "";
		
		ITemplateClass_TemplateDataType type = getType();
		String typeName = "";
		
		if (type != null)
			typeName = JavaUtilities.getUsedImportClassname(javaClass, type);
		
		if (tzj.a((Object)typeName) || JavaUtilities.isVoidType(typeName))
		{
			typeName = (String)t_getProperty().get("default-attribute-type");
			
			if (tzj.a((Object)typeName))
				typeName = "";
		}
		
		return typeName;
	}
	
	public String t_getUpperName()
	{
		boolean format = new Boolean(
				(String)t_getProperty().get("follow-convention")).booleanValue();
		String s = t_getSimpleName();
		
		if (format)
		{
			String s1 = JavaUtilities.firstUpper(s);
			s = s1;
		}
		
		return s;
	}
	
	public String t_getVisibility()
	{
		String visibility = getVisibility();
		
		return tzj.a((Object)visibility) ? "" : visibility + " ";
	}
	
	public String t_getVolatile()
	{
		return !isVolatile() ? "" : "volatile ";
	}
	
	/**
	 * True when any name from JavaUtilities.getClassNames, applied to the type text plus the
	 * generic text, equals a template parameter name of the parent class; false when the parent is
	 * not a JavaClass.
	 */
	public boolean t_isGenericType()
	{
		ITemplateObject object = getParent();
		if (object instanceof JavaClass)
		{
			JavaClass javaClass = (JavaClass)object;
			
			String typeName = t_getTypeName() + t_getGeneric();
			String[] names = JavaUtilities.getClassNames(typeName);
			
			for (Iterator iter = javaClass.templateParameterIterator(); iter.hasNext(); )
			{
				TemplateTemplateParameter parameter = (TemplateTemplateParameter)iter.next();
				for (int i = 0; i < names.length; i++)
					if (names[i].equals(parameter.getName()))
						return true;
			}
		}
		
		return false;
	}
	
	/**
	 * The same check, except that the type text is resolved against javaClass while the template
	 * parameters still come from the parent class.
	 */
	public boolean t_isGenericType(JavaClass javaClass)
	{
		ITemplateObject object = getParent();
		if (object instanceof JavaClass)
		{
			JavaClass javaParentClass = (JavaClass)object;
			
			String typeName = t_getTypeName(javaClass) + t_getGeneric(javaClass);
			String[] names = JavaUtilities.getClassNames(typeName);
			
			for (Iterator iter = javaParentClass.templateParameterIterator(); iter.hasNext(); )
			{
				TemplateTemplateParameter parameter = (TemplateTemplateParameter) iter.next();
				for (int i = 0; i < names.length; i++)
					if (names[i].equals(parameter.getName()))
						return true;
			}
		}
		
		return false;
	}
	
	public boolean t_isParentInterface()
	{
		ITemplateObject parent = getParent();
		if (parent instanceof JavaClass)
			return ((JavaClass)parent).isInterface();
		return false;
	}
	
	public void t_prepare(Map property)
	{
		_property = property;
	}

	
	/**
	 * Inner reference set on newly generated accessors; prepare stores the map on the enclosing
	 * attribute, and both name lookups read that attribute.
	 */
	class OperationReferenceImpl extends Reference
	{
		public OperationReferenceImpl(String templateName)
		{
			super(templateName);
		}
		
		public void prepare(java.util.Map property)
		{
			t_prepare(property);
		}
		
		public ITemplateObject getRefObject()
		{
			return JavaAttribute.this;
		}
		
		public String getAttributeName()
		{
			return t_getAttributeName();
		}
		
		public String getParameterName()
		{
			return t_getParameterName();
		}
	}
	
	/**
	 * Reference for accessors bound by the converter. prepare skips a null parameter, but
	 * getParameterName reads _parameter directly, so it needs a non-null parameter.
	 */
	static class OperationReferenceImpl2 extends Reference
	{
		private JavaAttribute _attribute;
		private JavaParameter _parameter;
		
		public OperationReferenceImpl2(JavaAttribute attribute, JavaParameter parameter, String templateName)
		{
			super(templateName);
			_attribute = attribute;
			_parameter = parameter;
		}
		
		public void prepare(Map property)
		{
			_attribute.t_prepare(property);
			
			if (_parameter != null)
				_parameter.t_prepare(property);
		}
		
		public ITemplateObject getRefObject()
		{
			return _attribute;
		}
		
		public String getAttributeName()
		{
			return _attribute.t_getAttributeName();
		}
		
		public String getParameterName()
		{
			return _parameter.t_getParameterName();
		}
	}

}
