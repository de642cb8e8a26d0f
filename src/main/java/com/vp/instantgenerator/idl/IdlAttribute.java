package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;

import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * IDL attribute or constant. The t_ methods read the map set by t_prepare, so prepare must be
 * called first.
 */
public class IdlAttribute extends CodeAttribute implements IIdlTemplateConstant {

	private Map _property;

	public IdlAttribute(TemplateModelFactory paramTemplateModelFactory, bcia parambcia) {
		super(paramTemplateModelFactory, parambcia);
	}

	@SuppressWarnings("rawtypes")
	public Map generate(Map paramMap) {
		if (!isConst()) {
			ITemplateObject localITemplateObject = getParent();
			if (((localITemplateObject instanceof IdlClass))
					&& (localITemplateObject.getStereotype("CORBAConstants") != null))
				setConst(true);
		}
		return super.generate(paramMap);
	}

	public IdlOperation[] p_getOperations(Map paramMap) {
		List localList = tzj.d();
		t_prepare(paramMap);
		if (hasSetter()) {
			IdlOperation localIdlOperation = (IdlOperation) getFactory()
					.construct(new EmptyMetaModelElement("Operation"));
			localIdlOperation.setName(IdlUtilities.concatName(t_getSetterPrefix(), t_getUpperName()));
			localIdlOperation.setVisibility("public");
			localIdlOperation.setReturnType(
					(ITemplateClass_TemplateDataType) getFactory().construct("void", "void", TemplateTextType.class));
			IdlParameter localIdlParameter = (IdlParameter) getFactory()
					.construct(new EmptyMetaModelElement("Parameter"));
			localIdlParameter.setName(t_getSimpleName());
			localIdlParameter.setType(getType());
			localIdlParameter.setTypeModifier(getTypeModifier());
			localIdlOperation.addParameter(localIdlParameter);
			localList = tzj.b(localList, localIdlOperation).b();
			localIdlOperation.setReference(new OperationReferenceImpl("IdlAttribute_Set.vm"));
		}
		if (hasGetter()) {
			IdlOperation localIdlOperation = (IdlOperation) getFactory()
					.construct(new EmptyMetaModelElement("Operation"));
			localIdlOperation.setName(IdlUtilities.concatName(t_getGetterPrefix(), t_getUpperName()));
			localIdlOperation.setVisibility("public");
			localIdlOperation.setReturnType(getType());
			localIdlOperation.setReturnTypeModifier(getTypeModifier());
			localList = tzj.b(localList, localIdlOperation).b();
			localIdlOperation.setReference(new OperationReferenceImpl("IdlAttribute_Get.vm"));
		}
		return (IdlOperation[]) tzj.a(localList, IdlOperation.class);
	}

	protected void setDocumentation(String paramString) {
		super.setDocumentation(paramString);
	}

	protected void setInitialValue(ITemplateObject paramITemplateObject) {
		super.setInitialValue(paramITemplateObject);
	}

	protected void setName(String paramString) {
		super.setName(paramString);
	}

	protected void setType(ITemplateClass_TemplateDataType paramITemplateClass_TemplateDataType) {
		super.setType(paramITemplateClass_TemplateDataType);
	}

	protected void setTypeModifier(String paramString) {
		super.setTypeModifier(paramString);
	}

	public void setValuesByLanguagesOrder() {
		super.setValuesByLanguagesOrder();
		// Merges the const and final flags both ways, so if either is set both end up true.
		setConst((isConst()) || (isFinal()));
		setFinal(isConst());
	}

	protected void setVisibility(String paramString) {
		super.setVisibility(paramString);
	}

	public String t_getAttribute() {
		// Constants and members of an exception class omit the "attribute " keyword.
		return (isConst()) || (isParentClassIsException()) ? "" : "attribute ";
	}

	private boolean isParentClassIsException() {
		ITemplateObject localITemplateObject = getParent();
		if ((localITemplateObject instanceof IdlClass)) {
			return ((IdlClass) localITemplateObject).isException();
		}
		return false;
	}

	public String t_getAttributeName() {
		// Classifier-scoped constants use their model name as is, with no attribute-prefix added.
		if ((isConst()) && (tzj.a("classifier", getScope()))) {
			return getName();
		}
		if ((this instanceof IdlEnumValue)) {
			return t_getSimpleName();
		}
		return IdlUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("attribute-prefix"));
	}

	public String t_getConst() {
		return !isConst() ? "" : "const ";
	}

	public String t_getDocumentation() {
		String str = getDocumentation();
		return tzj.a((Object) str) ? "" : str + tzj.g();
	}

	public String t_getDocumentation(String paramString) {
		String str = t_getDocumentation();
		if (tzj.a((Object) str))
			return "";
		String[] arrayOfString = tzj.d(str);
		for (int i = 0; i < arrayOfString.length; i++)
			str = (i == 0 ? "" : new StringBuilder().append(str).append(tzj.g()).toString()) + paramString
					+ arrayOfString[i];
		return str + tzj.g();
	}

	public String t_getGetterPrefix() {
		// Based on the final type name after the default substitution, so a boolean field named
		// enabled gets isEnabled.
		return "boolean".equals(t_getTypeName()) ? "is" : "get";
	}

	public String t_getInitialValue() {
		// With no initial value or an empty text name, a constant still gets " = 0" so it has a
		// value; non-constants get "".
		if (tzj.a(getInitialValue()) | (((getInitialValue() instanceof TemplateText))
				&& (tzj.a((Object) ((TemplateText) getInitialValue()).getName())))) {
			return !isConst() ? "" : " = 0";
		}
		// Only constants emit an initializer.
		if (!isConst())
			return "";
		ITemplateObject localITemplateObject = getInitialValue();
		String str;
		if (tzj.a(localITemplateObject)) {
			str = "";
		} else if ((localITemplateObject instanceof TemplateText)) {
			TemplateText localTemplateText = (TemplateText) localITemplateObject;
			if (tzj.a((Object) localTemplateText.getName())) {
				str = "";
			} else {
				str = " = " + localTemplateText.getName();
			}
		} else if ((localITemplateObject instanceof IdlAttribute)) {
			IdlAttribute localIdlAttribute = (IdlAttribute) localITemplateObject;
			Map localMap = t_getProperty();
			// The referenced attribute is prepared with these properties before its name is read,
			// since it reads prefixes from its own map.
			localIdlAttribute.t_prepare(localMap);
			if (IdlUtilities.isAccessible(this, localIdlAttribute)) {
				// Both casts assume the parents are IdlClass instances; any other parent throws
				// ClassCastException.
				IdlClass localIdlClass1 = (IdlClass) getParent();
				IdlClass localIdlClass2 = (IdlClass) localIdlAttribute.getParent();
				if (localIdlClass1.equals(localIdlClass2)) {
					str = " = " + localIdlAttribute.t_getAttributeName();
				} else {
					localIdlClass2.t_prepare(localMap);
					String fullName = localIdlClass2.t_getFullName();
					str = " = " + fullName + "." + localIdlAttribute.t_getAttributeName();
				}
			} else {
				str = "/* = " + localIdlAttribute.t_getAttributeName() + " */";
			}
		} else if ((localITemplateObject instanceof IdlOperation)) {
			IdlOperation localIdlOperation = (IdlOperation) localITemplateObject;
			Map localMap = t_getProperty();
			localIdlOperation.t_prepare(localMap);
			if (IdlUtilities.isAccessible(this, localIdlOperation)) {
				IdlClass localIdlClass1 = (IdlClass) getParent();
				IdlClass localIdlClass2 = (IdlClass) localIdlOperation.getParent();
				if (localIdlClass1.equals(localIdlClass2)) {
					str = " = " + localIdlOperation.getName() + "()";
				} else {
					localIdlClass2.t_prepare(localMap);
					String fullName = localIdlClass2.t_getFullName();
					str = " = " + fullName + "." + localIdlOperation.getName() + "()";
				}
			} else {
				str = "/* = " + localIdlOperation.getName() + "() */";
			}
		} else {
			str = " = " + localITemplateObject.getName();
		}
		return str;
	}

	public String t_getLocalName() {
		if ((this instanceof IdlEnumValue)) {
			return t_getSimpleName();
		}
		return IdlUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("local-variable-prefix"));
	}

	public String t_getLowerName() {
		return IdlUtilities.firstLower(t_getSimpleName());
	}

	public String t_getParameterName() {
		return IdlUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("parameter-prefix"));
	}

	public Map t_getProperty() {
		return this._property;
	}

	public String t_getSetterPrefix() {
		return "set";
	}

	/**
	 * Enum values keep their model name. Other attributes have attribute-prefix removed, and
	 * t_getAttributeName adds it back.
	 */
	public String t_getSimpleName() {
		if ((this instanceof IdlEnumValue)) {
			return getName();
		}
		return IdlUtilities.removePrefix(getName(), (String) t_getProperty().get("attribute-prefix"));
	}

	public String t_getTypeName() {
		String str = IdlUtilities.toFinalTypeName(getType(), getTypeModifier(), t_getProperty());
		// A void type, or a name that tzj.a rejects, falls back to default-attribute-type, and to
		// "" when that is missing too.
		if ((tzj.a((Object) str)) || (IdlUtilities.isVoidType(str)))
			str = (String) t_getProperty().get("default-attribute-type");
		if (tzj.a((Object) str)) {
			str = "";
		}
		return str;
	}

	public String t_getTypeNamePostfix() {
		return tzj.a((Object) t_getTypeName()) ? "" : " ";
	}

	public String t_getUpperName() {
		return IdlUtilities.firstUpper(t_getSimpleName());
	}

	public boolean t_isParentInterface() {
		ITemplateObject localITemplateObject = getParent();
		if ((localITemplateObject instanceof IdlClass)) {
			return ((IdlClass) localITemplateObject).isInterface();
		}
		return false;
	}

	public void t_prepare(Map paramMap) {
		this._property = paramMap;
	}

	/**
	 * Lets a template re-prepare this attribute with the render-time properties before it reads
	 * names.
	 */
	private class OperationReferenceImpl extends TemplateOperation.Reference {

		public OperationReferenceImpl(String paramString) {
			super(paramString);
		}

		public String getAttributeName() {
			return t_getAttributeName();
		}

		public String getParameterName() {
			return t_getParameterName();
		}

		public ITemplateObject getRefObject() {
			return IdlAttribute.this;
		}

		@SuppressWarnings("rawtypes")
		public void prepare(Map paramMap) {
			t_prepare(paramMap);
		}
	}
}
