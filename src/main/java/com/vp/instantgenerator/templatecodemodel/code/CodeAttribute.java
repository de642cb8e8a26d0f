/*
 * Extends the template attribute with code details read per language. The constructor keeps the
 * model, builds a CodeDetails from it, and fills eight fields, each from the first language in the
 * factory's order that sets it. perform converts those eight fields through an ICodeModelConverter
 * when the model converter is one, while the further flags are read from CodeDetails by key on
 * each call. Equality and cloning add the eight fields, and cloning also gives the clone a copy of
 * the details.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * The attribute of the code model: the template attribute plus the code details of the
 * languages (const, final, static, volatile, transient, declarative attribute, metadata tag,
 * storage).
 */
public class CodeAttribute extends TemplateAttribute {

	/** Makes the accessor operations of an attribute; matched operations keep their references. */
	public static abstract class AttributeOperationCreator extends CodeModelConverter.GetterSetterReferenceCreator {
		/**
		 * Implementations build an accessor operation from a name, a return type and a type
		 * modifier.
		 */
		public abstract TemplateOperation create(String name, ITemplateClass_TemplateDataType returnType, String typeModifier);
	}

	/**
	 * Kept so setValuesByLanguagesOrder can read the model again after construction; for a clone
	 * it is the empty element the clone was built from.
	 */
	private final bcia _model;
	private boolean _const;
	private boolean _final;
	private boolean _static;
	private boolean _volatile;
	private boolean _transient;
	private String _declarativeAttribute;
	private String _metadataTag;
	private int _storage;
	private CodeDetails _details;

	public CodeAttribute(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		// _model must be set before setValuesByLanguagesOrder runs, since every read there uses
		// it.
		_model = model;
		_details = new CodeDetails(factory, model);
		setValuesByLanguagesOrder();
	}

	/**
	 * Reads the code details of the model, each from the first language of the factory's
	 * languages order that sets it.
	 */
	public void setValuesByLanguagesOrder() {
		TemplateModelFactory factory = getFactory();
		// Boolean.parseBoolean gives true only for "true" in any letter case, so an unset (null)
		// value or any other text reads as false.
		setConst(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "const")));
		setFinal(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "final")));
		setStatic(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "static")));
		setVolatile(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "volatile")));
		setTransient(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "transient")));
		setDeclarativeAttribute(factory.getModelPropertyByLanguagesOrder(_model, "declarativeAttribute"));
		setMetadataTag(factory.getModelPropertyByLanguagesOrder(_model, "metadataTag"));
		// Storage goes through toInt, so a value that is not a number makes this method, and so
		// the constructor, throw.
		setStorage(toInt(factory.getModelPropertyByLanguagesOrder(_model, "storage")));
	}

	/** An integer code detail, 0 when unset. */
	static int toInt(String value) {
		// The value is trimmed before parsing, so " 2 " gives 2.
		return tzj.a((Object) value) ? 0 : Integer.parseInt(value.trim());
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

	protected void setStatic(boolean value) {
		_static = value;
	}

	public boolean isStatic() {
		return _static;
	}

	protected void setVolatile(boolean value) {
		_volatile = value;
	}

	public boolean isVolatile() {
		return _volatile;
	}

	protected void setTransient(boolean value) {
		_transient = value;
	}

	public boolean isTransient() {
		return _transient;
	}

	protected void setDeclarativeAttribute(String value) {
		_declarativeAttribute = value;
	}

	public String getDeclarativeAttribute() {
		return _declarativeAttribute;
	}

	protected void setMetadataTag(String value) {
		_metadataTag = value;
	}

	public String getMetadataTag() {
		return _metadataTag;
	}

	protected void setStorage(int value) {
		_storage = value;
	}

	public int getStorage() {
		return _storage;
	}

	/** Converts the code details through the code model's converter. */
	public Map perform(Map info) {
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this)) return info;
		super.perform(info);
		// With a converter that is not an ICodeModelConverter, the eight fields keep the values
		// read from the model.
		if (!(getModelConverter() instanceof ICodeModelConverter)) return info;
		ICodeModelConverter converter = (ICodeModelConverter) getModelConverter();
		Map props = (Map) info.get("property");
		// All eight conversions share one try, so the first failure stops the rest: if
		// convertVolatile throws, const, final and static are already converted, and volatile
		// onward keep their old values.
		try {
			setConst(converter.convertConst(this, isConst(), props));
			setFinal(converter.convertFinal(this, isFinal(), props));
			setStatic(converter.convertStatic(this, isStatic(), props));
			setVolatile(converter.convertVolatile(this, isVolatile(), props));
			setTransient(converter.convertTransient(this, isTransient(), props));
			setDeclarativeAttribute(converter.convertDeclarativeAttribute(this, getDeclarativeAttribute(), props));
			setMetadataTag(converter.convertMetadataTag(this, getMetadataTag(), props));
			setStorage(converter.convertStorage(this, getStorage(), props));
		}
		catch (Throwable t) {
			notifyRevisingFailed("code details", t);
		}
		return info;
	}

	protected boolean equalsObjectInternal(ITemplateObject object) {
		CodeAttribute other = (CodeAttribute) object;
		// The CodeDetails flags take no part in equality.
		return super.equalsObjectInternal(object) && isConst() == other.isConst() && isFinal() == other.isFinal()
			&& isStatic() == other.isStatic() && isVolatile() == other.isVolatile() && isTransient() == other.isTransient()
			&& tzj.a(getDeclarativeAttribute(), other.getDeclarativeAttribute()) && tzj.a(getMetadataTag(), other.getMetadataTag())
			&& getStorage() == other.getStorage();
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		return getFactory().construct(new EmptyMetaModelElement("Attribute"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map) {
		// The inherited attribute data is copied first; the cast needs the factory to build a
		// CodeAttribute for "Attribute".
		super.cloneObjectInternal(object, recurse, map);
		CodeAttribute clone = (CodeAttribute) object;
		clone.setConst(isConst());
		clone.setFinal(isFinal());
		clone.setStatic(isStatic());
		clone.setVolatile(isVolatile());
		clone.setTransient(isTransient());
		clone.setDeclarativeAttribute(getDeclarativeAttribute());
		clone.setMetadataTag(getMetadataTag());
		clone.setStorage(getStorage());
		// Replaces the details the clone built from its empty element with a copy of this object's
		// details.
		clone._details = _details.copy();
	}

	/**
	 * These flags are read from _details on each call and perform never changes them, so they
	 * follow whatever that CodeDetails holds, including the copy a clone gets.
	 */
	public boolean isReadonly() {
		return _details.is("readonly");
	}

	public boolean isNew() {
		return _details.is("new");
	}

	public boolean isVirtual() {
		return _details.is("virtual");
	}

	public boolean isUnsafe() {
		return _details.is("unsafe");
	}

	public boolean isExtern() {
		return _details.is("extern");
	}

	public boolean isIndexer() {
		return _details.is("indexer");
	}

	public boolean isOverride() {
		return _details.is("override");
	}

	public boolean isShadow() {
		return _details.is("shadow");
	}

	public boolean isWithEvent() {
		return _details.is("withEvent");
	}
}
