/*
 * Models an IDL attribute or constant and supplies the text pieces templates need to render it:
 * the attribute and const keywords, names with configured prefixes, the type name and the
 * initializer. t_prepare stores the property map that the name and type methods read, so it must
 * be called first. p_getOperations builds optional setter and getter operations whose references
 * call t_prepare again before template use. generate and setValuesByLanguagesOrder adjust the
 * const and final flags, generate before inherited processing and setValuesByLanguagesOrder after
 * it.
 */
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

public class IdlAttribute extends CodeAttribute implements IIdlTemplateConstant {

	private Map _property;

	public IdlAttribute(TemplateModelFactory factory, bcia origin) {
		super(factory, origin);
	}

	/**
	 * Marks the attribute const before inherited generation when its parent is an IdlClass with
	 * the CORBAConstants stereotype; the flag stays set afterwards.
	 */
	@SuppressWarnings("rawtypes")
	public Map generate(Map args) {
		if (!isConst()) {
			ITemplateObject parent = getParent();
			if (((parent instanceof IdlClass))
					&& (parent.getStereotype("CORBAConstants") != null))
				setConst(true);
		}
		return super.generate(args);
	}

	/**
	 * Prepares with the given properties first, since every generated name depends on them. The
	 * setter comes before the getter, giving zero to two operations, each linked to its template
	 * by an OperationReferenceImpl.
	 */
	public IdlOperation[] p_getOperations(Map property) {
		List operations = tzj.d();
		t_prepare(property);
		if (hasSetter()) {
			IdlOperation operation = (IdlOperation) getFactory()
					.construct(new EmptyMetaModelElement("Operation"));
			operation.setName(IdlUtilities.concatName(t_getSetterPrefix(), t_getUpperName()));
			operation.setVisibility("public");
			operation.setReturnType(
					(ITemplateClass_TemplateDataType) getFactory().construct("void", "void", TemplateTextType.class));
			IdlParameter parameter = (IdlParameter) getFactory()
					.construct(new EmptyMetaModelElement("Parameter"));
			parameter.setName(t_getSimpleName());
			parameter.setType(getType());
			parameter.setTypeModifier(getTypeModifier());
			operation.addParameter(parameter);
			operations = tzj.b(operations, operation).b();
			operation.setReference(new OperationReferenceImpl("IdlAttribute_Set.vm"));
		}
		if (hasGetter()) {
			IdlOperation operation = (IdlOperation) getFactory()
					.construct(new EmptyMetaModelElement("Operation"));
			operation.setName(IdlUtilities.concatName(t_getGetterPrefix(), t_getUpperName()));
			operation.setVisibility("public");
			operation.setReturnType(getType());
			operation.setReturnTypeModifier(getTypeModifier());
			operations = tzj.b(operations, operation).b();
			operation.setReference(new OperationReferenceImpl("IdlAttribute_Get.vm"));
		}
		return (IdlOperation[]) tzj.a(operations, IdlOperation.class);
	}

	/**
	 * These overrides keep the inherited protected setters but declare them in this package, so
	 * other idl classes such as IdlAssociationClass can call them.
	 */
	protected void setDocumentation(String documentation) {
		super.setDocumentation(documentation);
	}

	protected void setInitialValue(ITemplateObject initialValue) {
		super.setInitialValue(initialValue);
	}

	protected void setName(String name) {
		super.setName(name);
	}

	protected void setType(ITemplateClass_TemplateDataType type) {
		super.setType(type);
	}

	protected void setTypeModifier(String typeModifier) {
		super.setTypeModifier(typeModifier);
	}

	/**
	 * Makes const and final agree: if either flag was set, both end up set, e.g. final true and
	 * const false becomes both true.
	 */
	public void setValuesByLanguagesOrder() {
		super.setValuesByLanguagesOrder();
		setConst((isConst()) || (isFinal()));
		setFinal(isConst());
	}

	protected void setVisibility(String visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * Constants and members of an exception class are written without the attribute keyword.
	 */
	public String t_getAttribute() {
		return (isConst()) || (isParentClassIsException()) ? "" : "attribute ";
	}

	private boolean isParentClassIsException() {
		ITemplateObject parent = getParent();
		if ((parent instanceof IdlClass)) {
			return ((IdlClass) parent).isException();
		}
		return false;
	}

	/**
	 * Class-scoped constants keep their raw name, enum values skip the prefix, and all others get
	 * attribute-prefix added to the simple name.
	 */
	public String t_getAttributeName() {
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
		String documentation = getDocumentation();
		return tzj.a((Object) documentation) ? "" : documentation + tzj.g();
	}

	public String t_getDocumentation(String prefix) {
		String documentation = t_getDocumentation();
		if (tzj.a((Object) documentation))
			return "";
		String[] lines = tzj.d(documentation);
		for (int i = 0; i < lines.length; i++)
			documentation = (i == 0 ? "" : new StringBuilder().append(documentation).append(tzj.g()).toString()) + prefix
					+ lines[i];
		return documentation + tzj.g();
	}

	/**
	 * The prefix follows the resolved type name, so a default-attribute-type of boolean also
	 * yields "is".
	 */
	public String t_getGetterPrefix() {
		return "boolean".equals(t_getTypeName()) ? "is" : "get";
	}

	/**
	 * With no initial value, a constant still gets " = 0"; a non-constant never gets an
	 * initializer.
	 */
	public String t_getInitialValue() {
		if (tzj.a(getInitialValue()) | (((getInitialValue() instanceof TemplateText))
				&& (tzj.a((Object) ((TemplateText) getInitialValue()).getName())))) {
			return !isConst() ? "" : " = 0";
		}
		if (!isConst())
			return "";
		ITemplateObject initialValue = getInitialValue();
		String initializer;
		if (tzj.a(initialValue)) {
			initializer = "";
		} else if ((initialValue instanceof TemplateText)) {
			TemplateText text = (TemplateText) initialValue;
			if (tzj.a((Object) text.getName())) {
				initializer = "";
			} else {
				initializer = " = " + text.getName();
			}
		} else if ((initialValue instanceof IdlAttribute)) {
			IdlAttribute referencedAttribute = (IdlAttribute) initialValue;
			Map property = t_getProperty();
			referencedAttribute.t_prepare(property);
			if (IdlUtilities.isAccessible(this, referencedAttribute)) {
				IdlClass parentClass = (IdlClass) getParent();
				IdlClass referencedClass = (IdlClass) referencedAttribute.getParent();
				if (parentClass.equals(referencedClass)) {
					initializer = " = " + referencedAttribute.t_getAttributeName();
				} else {
					referencedClass.t_prepare(property);
					String fullName = referencedClass.t_getFullName();
					initializer = " = " + fullName + "." + referencedAttribute.t_getAttributeName();
				}
			} else {
				initializer = "/* = " + referencedAttribute.t_getAttributeName() + " */";
			}
		} else if ((initialValue instanceof IdlOperation)) {
			IdlOperation referencedOperation = (IdlOperation) initialValue;
			Map property = t_getProperty();
			referencedOperation.t_prepare(property);
			if (IdlUtilities.isAccessible(this, referencedOperation)) {
				IdlClass parentClass = (IdlClass) getParent();
				IdlClass referencedClass = (IdlClass) referencedOperation.getParent();
				if (parentClass.equals(referencedClass)) {
					initializer = " = " + referencedOperation.getName() + "()";
				} else {
					referencedClass.t_prepare(property);
					String fullName = referencedClass.t_getFullName();
					initializer = " = " + fullName + "." + referencedOperation.getName() + "()";
				}
			} else {
				initializer = "/* = " + referencedOperation.getName() + "() */";
			}
		} else {
			initializer = " = " + initialValue.getName();
		}
		return initializer;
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
	 * Enum values use their name as it is; all others have attribute-prefix removed.
	 */
	public String t_getSimpleName() {
		if ((this instanceof IdlEnumValue)) {
			return getName();
		}
		return IdlUtilities.removePrefix(getName(), (String) t_getProperty().get("attribute-prefix"));
	}

	/**
	 * A void type is replaced by the default-attribute-type property.
	 */
	public String t_getTypeName() {
		String typeName = IdlUtilities.toFinalTypeName(getType(), getTypeModifier(), t_getProperty());
		if ((tzj.a((Object) typeName)) || (IdlUtilities.isVoidType(typeName)))
			typeName = (String) t_getProperty().get("default-attribute-type");
		if (tzj.a((Object) typeName)) {
			typeName = "";
		}
		return typeName;
	}

	public String t_getTypeNamePostfix() {
		return tzj.a((Object) t_getTypeName()) ? "" : " ";
	}

	public String t_getUpperName() {
		return IdlUtilities.firstUpper(t_getSimpleName());
	}

	public boolean t_isParentInterface() {
		ITemplateObject parent = getParent();
		if ((parent instanceof IdlClass)) {
			return ((IdlClass) parent).isInterface();
		}
		return false;
	}

	public void t_prepare(Map property) {
		this._property = property;
	}

	/**
	 * Ties a generated accessor back to this attribute; prepare re-applies the property map before
	 * the template reads names.
	 */
	private class OperationReferenceImpl extends TemplateOperation.Reference {

		public OperationReferenceImpl(String template) {
			super(template);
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
		public void prepare(Map property) {
			t_prepare(property);
		}
	}
}
