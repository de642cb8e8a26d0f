/*
 * Extends the template parameter with const, final and a declarative attribute, read at
 * construction by the factory's languages order and revisable by an ICodeModelConverter in
 * perform; params, paramArray and optional come from CodeDetails, read from the model on each call
 * unless setOptional fixed the value.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;

import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * The parameter of the code model: the template parameter plus its code details (const, final,
 * declarative attribute).
 */
public class CodeParameter extends TemplateParameter {
	private final bcia _model;
	private boolean _const;
	private boolean _final;
	private String _declarativeAttribute;
	private CodeDetails _details;

	public CodeParameter(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		// Stored before setValuesByLanguagesOrder, which reads it.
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
		setConst(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "const")));
		setFinal(Boolean.parseBoolean(factory.getModelPropertyByLanguagesOrder(_model, "final")));
		setDeclarativeAttribute(factory.getModelPropertyByLanguagesOrder(_model, "declarativeAttribute"));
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

	protected void setDeclarativeAttribute(String value) {
		_declarativeAttribute = value;
	}

	public String getDeclarativeAttribute() {
		return _declarativeAttribute;
	}

	public Map perform(Map info) {
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this)) return info;
		super.perform(info);
		// Without an ICodeModelConverter the values read at construction stay.
		if (!(getModelConverter() instanceof ICodeModelConverter)) return info;
		ICodeModelConverter converter = (ICodeModelConverter) getModelConverter();
		Map props = (Map) info.get("property");
		// Conversions run in order and stop at the first failure: if convertFinal throws, const is
		// already converted while final and the declarative attribute keep their model values; the
		// failure is reported, not thrown.
		try {
			setConst(converter.convertConst(this, isConst(), props));
			setFinal(converter.convertFinal(this, isFinal(), props));
			setDeclarativeAttribute(converter.convertDeclarativeAttribute(this, getDeclarativeAttribute(), props));
		}
		catch (Throwable t) {
			notifyRevisingFailed("code details", t);
		}
		return info;
	}

	protected boolean equalsObjectInternal(ITemplateObject object) {
		CodeParameter other = (CodeParameter) object;
		// The CodeDetails values (params, paramArray, optional) take no part in equality.
		return super.equalsObjectInternal(object) && isConst() == other.isConst() && isFinal() == other.isFinal()
			&& tzj.a(getDeclarativeAttribute(), other.getDeclarativeAttribute());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		return getFactory().construct(new EmptyMetaModelElement("Parameter"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map) {
		super.cloneObjectInternal(object, recurse, map);
		CodeParameter clone = (CodeParameter) object;
		// Copies the three fields after the base data has been cloned.
		clone.setConst(isConst());
		clone.setFinal(isFinal());
		clone.setDeclarativeAttribute(getDeclarativeAttribute());
	}

	public boolean isParams() {
		return _details.is("params");
	}

	public boolean isParamArray() {
		return _details.is("paramArray");
	}

	public boolean isOptional() {
		// A value fixed by setOptional wins; otherwise the model property "optional" is read by
		// languages order, and anything but "true" (case ignored) gives false.
		return _details.is("optional");
	}

	protected void setOptional(boolean value) {
		_details.set("optional", value);
	}
}
