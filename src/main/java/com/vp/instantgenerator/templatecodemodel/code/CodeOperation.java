/*
 * Extends the template operation with an optional implementation child and code details kept in
 * two ways. Const, final, native, override, method kind, operator type and metadata tag are fields
 * read once at construction by the factory's languages order, and all but the metadata tag can be
 * revised by an ICodeModelConverter in perform. The other details (virtual, sealed, delegate and
 * the rest) go through CodeDetails, read from the model on each call unless a setter fixed them.
 * perform and generate walk into the implementation after the base.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * The operation of the code model: the template operation plus its implementation (an ImplModel
 * child holding the body's code) and its code details (const, final, native, override, method
 * kind, operator type).
 */
public class CodeOperation extends TemplateOperation {
	private final bcia _model;
	private CodeImplModel _implModel;
	private boolean _const;
	private boolean _final;
	private boolean _native;
	private boolean _override;
	private int _methodKind;
	private int _operatorType;
	private CodeDetails _details;
	private String _metadataTag;
	private Map _property;

	public CodeOperation(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		// Stored before setValuesByLanguagesOrder runs, because that method reads _model.
		_model = model;
		_details = new CodeDetails(factory, model);
		setValuesByLanguagesOrder();
		// A null iterator stands for no ImplModel children; with several, each setImplModel
		// replaces the one before, so only the last stays.
		for (Iterator i = model.childIterator("ImplModel"); i != null && i.hasNext(); ) {
			setImplModel((CodeImplModel) factory.construct((bcia) i.next()));
		}
	}

	/**
	 * Reads the code details of the model, each from the first language of the factory's
	 * languages order that sets it.
	 */
	public void setValuesByLanguagesOrder() {
		TemplateModelFactory factory = getFactory();
		setConst(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "const")));
		setFinal(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "final")));
		setNative(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "native")));
		setOverride(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "override")));
		setMethodKind(CodeAttribute.toInt(factory.getModelPropertyByLanguagesOrder(_model, "methodKind")));
		setOperatorType(CodeAttribute.toInt(factory.getModelPropertyByLanguagesOrder(_model, "operatorType")));
		setMetadataTag(factory.getModelPropertyByLanguagesOrder(_model, "metadataTag"));
	}

	/** Keeps the generator's settings (the "property" map) for the templates and the t_ methods. */
	public void t_prepare(Map property) {
		_property = property;
	}

	public Map t_getProperty() {
		return _property;
	}

	protected void setImplModel(CodeImplModel implModel) {
		// Detaches the previous implementation before taking the new one, so the operation holds
		// at most one ImplModel child; passing null just clears it.
		removeChild(_implModel);
		_implModel = implModel;
		if (implModel != null) addChild(implModel);
	}

	/** The implementation of the body, or null. */
	public CodeImplModel getImplModel() {
		return _implModel;
	}

	protected void setConst(boolean value) {
		_const = value;
	}

	public boolean isConst() {
		return _const;
	}

	protected void setFinal(boolean value) {
		_final = value;
	}

	public boolean isFinal() {
		return _final;
	}

	protected void setNative(boolean value) {
		_native = value;
	}

	public boolean isNative() {
		return _native;
	}

	protected void setOverride(boolean value) {
		_override = value;
	}

	public boolean isOverride() {
		return _override;
	}

	protected void setMethodKind(int value) {
		_methodKind = value;
	}

	public int getMethodKind() {
		return _methodKind;
	}

	protected void setOperatorType(int value) {
		_operatorType = value;
	}

	public int getOperatorType() {
		return _operatorType;
	}

	protected void setMetadataTag(String value) {
		_metadataTag = value;
	}

	/** The ActionScript metadata tag of the operation, or null. */
	public String getMetadataTag() {
		return _metadataTag;
	}

	public Map perform(Map info) {
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this)) return info;
		super.perform(info);
		// The implementation is performed first, ahead of the early return below, so it is reached
		// whatever converter the operation has.
		if (getImplModel() != null) getImplModel().perform(info);
		// Without an ICodeModelConverter the details keep the values read at construction.
		if (!(getModelConverter() instanceof ICodeModelConverter)) return info;
		ICodeModelConverter converter = (ICodeModelConverter) getModelConverter();
		Map props = (Map) info.get("property");
		// Each converter call gets the current value and the settings and replaces the field in
		// order; if one throws, the earlier ones stay converted. E.g. a failing convertNative
		// leaves const and final converted, and native, override, method kind and operator type as
		// read from the model.
		try {
			setConst(converter.convertConst(this, isConst(), props));
			setFinal(converter.convertFinal(this, isFinal(), props));
			setNative(converter.convertNative(this, isNative(), props));
			setOverride(converter.convertOverride(this, isOverride(), props));
			setMethodKind(converter.convertMethodKind(this, getMethodKind(), props));
			setOperatorType(converter.convertOperatorType(this, getOperatorType(), props));
		}
		catch (Throwable t) {
			notifyRevisingFailed("code details", t);
		}
		return info;
	}

	public Map generate(Map info) {
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this)) return info;
		super.generate(info);
		// The implementation is generated after the operation itself.
		if (getImplModel() != null) getImplModel().generate(info);
		return info;
	}

	protected boolean equalsObjectInternal(ITemplateObject object) {
		CodeOperation other = (CodeOperation) object;
		// Compares the implementation and the six converted details on top of the base; the
		// metadata tag and the CodeDetails values take no part.
		return super.equalsObjectInternal(object) && tzj.a(getImplModel(), other.getImplModel())
			&& isConst() == other.isConst() && isFinal() == other.isFinal() && isNative() == other.isNative()
			&& isOverride() == other.isOverride() && getMethodKind() == other.getMethodKind()
			&& getOperatorType() == other.getOperatorType();
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		return getFactory().construct(new EmptyMetaModelElement("Operation"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map) {
		super.cloneObjectInternal(object, recurse, map);
		CodeOperation clone = (CodeOperation) object;
		// The implementation goes through tzj.a with the same recurse and map, and whatever it
		// returns replaces the clone's own ImplModel child.
		clone.setImplModel(tzj.a(getImplModel(), recurse, map));
		clone.setConst(isConst());
		clone.setFinal(isFinal());
		clone.setNative(isNative());
		clone.setOverride(isOverride());
		clone.setMethodKind(getMethodKind());
		clone.setOperatorType(getOperatorType());
		clone.setMetadataTag(getMetadataTag());
		// The clone gets its own copy of the set details, so later setVirtual or setDelegate calls
		// on either operation leave the other alone; unset names still read the same model.
		clone._details = _details.copy();
	}

	public boolean isVirtual() {
		// Not cached: unless setVirtual fixed the value, each call asks the factory for the model
		// property by languages order, and any value other than "true" (case ignored) gives false.
		return _details.is("virtual");
	}

	protected void setVirtual(boolean value) {
		_details.set("virtual", value);
	}

	public boolean isSealed() {
		return _details.is("sealed");
	}

	public boolean isNew() {
		return _details.is("new");
	}

	public boolean isDelegate() {
		return _details.is("delegate");
	}

	protected void setDelegate(boolean value) {
		_details.set("delegate", value);
	}

	public boolean isUnsafe() {
		return _details.is("unsafe");
	}

	public boolean isExtern() {
		return _details.is("extern");
	}

	public boolean isOverridable() {
		return _details.is("overridable");
	}

	public boolean isNotOverridable() {
		return _details.is("notOverridable");
	}

	public boolean isOverload() {
		return _details.is("overload");
	}

	public boolean isShadow() {
		return _details.is("shadow");
	}

	public boolean isDeclare() {
		return _details.is("declare");
	}
}
