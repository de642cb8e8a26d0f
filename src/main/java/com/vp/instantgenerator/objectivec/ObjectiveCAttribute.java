/*
 * Models one attribute for Objective-C code generation templates and renders its names, type,
 * documentation and initial value as template-ready strings. A property map stored by t_prepare
 * supplies prefixes and defaults to nearly every t_ method, so t_prepare must run before them.
 * p_getOperations builds the setter and getter operations, first letting CodeModelConverter match
 * existing operations against candidate accessor names. Each generated accessor carries a
 * reference back to this attribute and to its Set or Get template, and the reference's prepare
 * hands the template's properties to the attribute.
 */
package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

public class ObjectiveCAttribute extends CodeAttribute implements IObjectiveCTemplateConstant {

	/**
	 * Set only by t_prepare, which replaces it on every call; read by all the name, type and
	 * prefix helpers.
	 */
	private Map _property;

	public ObjectiveCAttribute(TemplateModelFactory factory, bcia seAttribute) {
		super(factory, seAttribute);
	}

	/**
	 * Stores the properties first because the setter and getter names below come from
	 * t_getSimpleName and t_getUpperName, which read the prefix properties.
	 */
	public ObjectiveCOperation[] p_getOperations(Map property) {
		this.t_prepare(property);

		String setName = ObjectiveCUtilities.concatName(this.t_getSetterPrefix(), this.t_getUpperName());
		ITemplateClass_TemplateDataType setReturnType = (ITemplateClass_TemplateDataType) this.getFactory().construct(
				"void", "void", TemplateTextType.class);
		String getName = this.t_getSimpleName();

		Collection setterNames = new ArrayList();
		Collection getterNames = new ArrayList();
		setterNames.add(setName);
		getterNames.add(getName);
		// There are three getter candidates: the plain simple name, the BOOL-aware prefix plus the
		// upper name, and a literal "get" plus the upper name.
		getterNames.add(ObjectiveCUtilities.concatName(this.t_getGetterPrefix(), this.t_getUpperName()));
		getterNames.add(ObjectiveCUtilities.concatName("get", this.t_getUpperName()));

		// The converter gets the candidate names and both template names, and its result reports
		// through changedSetter and changedGetter whether each accessor was already covered.
		CodeModelConverter.GetterSetterReferenceResult result = CodeModelConverter.setGetterSetterReference((TemplateClass) this
				.getParent(), this, new OperationReferenceImpl2(this, null, "ObjectiveCAttribute_Set.vm"),
				this.getType(), this.getTypeModifier(), this.getTemplateTypeBindInfo(), setterNames, setReturnType,
				"ObjectiveCAttribute_Set.vm", getterNames, "ObjectiveCAttribute_Get.vm");

		// An accessor is generated only when the attribute asks for it and the converter did not
		// report that accessor as changed.
		boolean hasSetter = this.hasSetter() && !result.changedSetter;
		boolean hasGetter = this.hasGetter() && !result.changedGetter;

		List opList = tzj.d();
		if (hasSetter) {
			// The setter returns the void type built above and takes one parameter with the
			// attribute's own name, type and modifier.
			ObjectiveCOperation setter = (ObjectiveCOperation) this.getFactory().construct(
					new EmptyMetaModelElement("Operation"));
			setter.setName(setName);
			setter.setVisibility("public");
			setter.setReturnType(setReturnType);
			ObjectiveCParameter parameter = (ObjectiveCParameter) this.getFactory().construct(
					new EmptyMetaModelElement("Parameter"));
			parameter.setName(this.getName());
			parameter.setType(this.getType());
			parameter.setTypeModifier(this.getTypeModifier());
			setter.addParameter(parameter);
			opList = tzj.b(opList, setter).b();
			// The reference links the setter body to the Set template and back to this attribute.
			setter.setReference(new OperationReferenceImpl(this, "ObjectiveCAttribute_Set.vm"));
		}

		if (hasGetter) {
			ObjectiveCOperation getter = (ObjectiveCOperation) this.getFactory().construct(
					new EmptyMetaModelElement("Operation"));
			getter.setName(getName);
			getter.setVisibility("public");
			// The getter takes no parameters and returns the attribute's type together with its
			// modifier.
			getter.setReturnType(this.getType());
			getter.setReturnTypeModifier(this.getTypeModifier());
			opList = tzj.b(opList, getter).b();
			getter.setReference(new OperationReferenceImpl(this, "ObjectiveCAttribute_Get.vm"));
		}

		return (ObjectiveCOperation[]) tzj.a(opList, ObjectiveCOperation.class);
	}

	protected void setDocumentation(String doc) {
		super.setDocumentation(doc);
	}

	protected void setInitialValue(ITemplateObject value) {
		super.setInitialValue(value);
	}

	protected void setHasGetter(boolean hasGetter) {
		super.setHasGetter(hasGetter);
	}

	protected void setHasSetter(boolean hasSetter) {
		super.setHasSetter(hasSetter);
	}

	protected void setName(String name) {
		super.setName(name);
	}

	protected void setType(ITemplateClass_TemplateDataType type) {
		super.setType(type);
	}

	protected void setTypeModifier(String modifier) {
		super.setTypeModifier(modifier);
	}

	/**
	 * Merges the two flags. For example, const false and final true gives setConst(true), then
	 * setFinal(isConst()) gives true, so both flags end up as isConst() || isFinal().
	 */
	public void setValuesByLanguagesOrder() {
		super.setValuesByLanguagesOrder();
		this.setConst(this.isConst() || this.isFinal());
		this.setFinal(this.isConst());
	}

	protected void setVisibility(String visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * Names other than class-scoped constants get the "attribute-prefix" property added to the
	 * simple name.
	 */
	public String t_getAttributeName() {
		// class-scoped constants keep their name without the attribute prefix
		if (this.isConst() && tzj.a("classifier", this.getScope())) {
			return this.getName();
		}
		return ObjectiveCUtilities
				.addPrefix(this.t_getSimpleName(), (String) this.t_getProperty().get("attribute-prefix"));
	}

	public String t_getDocumentation() {
		String doc = this.getDocumentation();
		// Gives "" when tzj.a matches doc. Otherwise it gives the doc followed by tzj.g().
		return tzj.a((Object) doc) ? "" : (doc + tzj.g());
	}

	public String t_getDocumentation(String linePrefix) {
		String doc = this.t_getDocumentation();
		if (tzj.a((Object) doc)) {
			doc = "";
		} else {
			String[] docs = tzj.d(doc);
			for (int i = 0; i < docs.length; i++) {
				// doc serves as the accumulator. When i is 0 it restarts from "" so the unsplit
				// text is thrown away, and each later line is joined with tzj.g() before its
				// prefix.
				doc = (i == 0 ? "" : (doc + tzj.g())) + linePrefix + docs[i];
			}
			doc += tzj.g();
		}
		return doc;
	}

	public String t_getInitialValue() {
		ITemplateObject initialValue = this.getInitialValue();
		if (tzj.a(initialValue)) {
			return "";
		}
		if (initialValue instanceof TemplateText) {
			TemplateText text = (TemplateText) initialValue;
			return tzj.a((Object) text.getName()) ? "" : (" // " + text.getName());
		}
		if (initialValue instanceof ObjectiveCAttribute) {
			ObjectiveCAttribute initialAttribute = (ObjectiveCAttribute) initialValue;
			Map property = this.t_getProperty();
			// The referenced attribute is prepared with this attribute's properties, so its name
			// uses the same prefixes.
			initialAttribute.t_prepare(property);
			if (ObjectiveCUtilities.isAccessible(this, initialAttribute)) {
				ObjectiveCClass containerClass = (ObjectiveCClass) this.getParent();
				ObjectiveCClass initialAttributeContainerClass = (ObjectiveCClass) initialAttribute.getParent();
				// A member of the same class is named without qualification. A member of another
				// class is qualified with that class's full name.
				if (containerClass.equals(initialAttributeContainerClass)) {
					return " // " + initialAttribute.t_getAttributeName();
				}

				// The container is prepared before t_getFullName, which is its own t_ accessor.
				initialAttributeContainerClass.t_prepare(property);
				String fullName = initialAttributeContainerClass.t_getFullName();
				return " // " + fullName + "." + initialAttribute.t_getAttributeName();
			}

			// Not accessible from this attribute: the name goes in a block comment instead.
			return "/* " + initialAttribute.t_getAttributeName() + " */";
		}
		if (initialValue instanceof ObjectiveCOperation) {
			ObjectiveCOperation initialOperation = (ObjectiveCOperation) initialValue;
			Map property = this.t_getProperty();
			initialOperation.t_prepare(property);
			if (ObjectiveCUtilities.isAccessible(this, initialOperation)) {
				ObjectiveCClass containerClass = (ObjectiveCClass) this.getParent();
				ObjectiveCClass initialOperationContainerClass = (ObjectiveCClass) initialOperation.getParent();
				if (containerClass.equals(initialOperationContainerClass)) {
					// Operations are rendered as their plain name followed by "()", with no prefix
					// handling.
					return " // " + initialOperation.getName() + "()";
				}

				initialOperationContainerClass.t_prepare(property);
				String fullName = initialOperationContainerClass.t_getFullName();
				return " // " + fullName + "." + initialOperation.getName() + "()";
			}

			return "/* " + initialOperation.getName() + "() */";
		}

		// Any other kind of initial value falls back to its plain name.
		return " // " + initialValue.getName();
	}

	public String t_getLocalName() {
		return ObjectiveCUtilities.addPrefix(this.t_getSimpleName(), (String) this.t_getProperty().get(
				"local-variable-prefix"));
	}

	public String t_getLowerName() {
		return ObjectiveCUtilities.firstLower(this.t_getSimpleName());
	}

	public String t_getParameterName() {
		return ObjectiveCUtilities.addPrefix(this.t_getSimpleName(), (String) this.t_getProperty().get(
				"parameter-prefix"));
	}

	public Map t_getProperty() {
		return _property;
	}

	public String t_getSetterPrefix() {
		return "set";
	}

	public String t_getGetterPrefix() {
		// "is" is used only when the resolved type name is "BOOL" and tzj.a matches the type
		// modifier; every other case uses "get".
		return ("BOOL".equals(this.t_getTypeName()) && tzj.a((Object) this.getTypeModifier())) ? "is" : "get";
	}

	public String t_getSimpleName() {
		return ObjectiveCUtilities.removePrefix(this.getName(), (String) this.t_getProperty().get("attribute-prefix"));
	}

	public String t_getTypeModifier() {
		String modifier = this.getTypeModifier();
		// Gives "" for an empty modifier or a void type. Otherwise it adds a trailing space so
		// templates can put the modifier directly before the name.
		if ((("".equals(modifier)) || (tzj.a((Object) modifier))) || (ObjectiveCUtilities.isVoidType(this.t_getTypeName()))) {
			return "";
		}
		return modifier + " ";
	}

	public String t_getTypeName() {
		// Boolean(String) is true only for a non-null "true" in any case, so a missing property
		// means no explicit typing.
		boolean explicitTypeInDeclaration = new Boolean(
				(String) this.t_getProperty().get("explicit-type-in-declaration"));
		ITemplateClass_TemplateDataType type = this.getType();
		String result = type != null ? type.getName() : "";
		// A missing or void type is replaced by the "default-attribute-type" property, and an
		// unmatched default becomes "".
		if (tzj.a((Object) result) || ObjectiveCUtilities.isVoidType(result)) {
			result = (String) this.t_getProperty().get("default-attribute-type");
			if (tzj.a((Object) result)) {
				result = "";
			}
		}
		// without explicit typing, non built-in and non Foundation types are declared as id
		if (!explicitTypeInDeclaration && !ObjectiveCUtilities.isBuildinDatatype(result)
				&& !ObjectiveCUtilities.isFoundationClass(result)) {
			result = "id";
		}
		return result;
	}

	public String t_getUpperName() {
		return ObjectiveCUtilities.firstUpper(this.t_getSimpleName());
	}

	public String t_getVisibility() {
		String visibility = this.getVisibility();
		// The trailing space lets templates write the visibility directly before the declaration.
		return tzj.a((Object) visibility) ? "" : (visibility + " ");
	}

	/**
	 * False for any parent that is not an ObjectiveCClass.
	 */
	public boolean t_isParentInterface() {
		ITemplateObject parent = this.getParent();
		if (parent instanceof ObjectiveCClass) {
			ObjectiveCClass parentClass = (ObjectiveCClass) parent;
			return parentClass.isInterface();
		}
		return false;
	}

	/**
	 * Keeps the caller's map itself, so later changes to that map show up in every accessor.
	 */
	public void t_prepare(Map property) {
		_property = property;
	}

	/**
	 * Reference attached to a generated setter or getter. Templates reach the attribute's names
	 * through it, and prepare forwards their properties to the attribute.
	 */
	static class OperationReferenceImpl extends TemplateOperation.Reference {
		final ObjectiveCAttribute attribute;

		public OperationReferenceImpl(ObjectiveCAttribute attribute, String p_template) {
			super(p_template);
			this.attribute = attribute;
		}

		@Override
		public void prepare(Map property) {
			attribute.t_prepare(property);
		}

		public ITemplateObject getRefObject() {
			return attribute;
		}

		public String getAttributeName() {
			return attribute.t_getAttributeName();
		}

		public String getParameterName() {
			return attribute.t_getParameterName();
		}
	}

	/**
	 * Reference handed to CodeModelConverter. It can also carry a parameter, which is null when
	 * created in p_getOperations, so prepare skips a missing parameter.
	 */
	static class OperationReferenceImpl2 extends TemplateOperation.Reference {
		private ObjectiveCAttribute _attribute;
		private ObjectiveCParameter _parameter;

		public OperationReferenceImpl2(ObjectiveCAttribute obccAttribute, ObjectiveCParameter obccParameter, String p_template) {
			super(p_template);
			_attribute = obccAttribute;
			_parameter = obccParameter;
		}

		public void prepare(Map hmMap) {
			_attribute.t_prepare(hmMap);
			if(_parameter != null)
				_parameter.t_prepare(hmMap);
		}

		public ITemplateObject getRefObject() {
			return _attribute;
		}

		public String getAttributeName() {
			return _attribute.t_getAttributeName();
		}

		public String getParameterName() {
			// Reads the parameter's attribute-style name, which comes from the parameter passed in
			// through createReference.
			return _parameter.t_getAttributeName();
		}

		/** An operation taken as an accessor gets a reference like this one, with its own parameter. */
		public TemplateOperation.Reference createReference(ITemplateObject parameter, String templateName) {
			// Keeps the same attribute but binds the given parameter and template.
			return new OperationReferenceImpl2(_attribute, (ObjectiveCParameter) parameter, templateName);
		}
	}
}
