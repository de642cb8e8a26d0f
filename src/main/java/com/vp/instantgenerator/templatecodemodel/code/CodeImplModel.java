/*
 * Holds an operation's body code, read from the model's "code" property on construction, and lets
 * an ICodeModelConverter rewrite it in perform; equality and cloning both take the code into
 * account.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;

import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * The implementation of an operation (model type ImplModel): the code of its body.
 */
public class CodeImplModel extends TemplateObject {
	private String _code;

	public CodeImplModel(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		factory.setConstructed(model, this);
		setCode(model.getModelPropertyAsString("code"));
	}

	protected void setCode(String code) {
		_code = code;
	}

	public String getCode() {
		return _code;
	}

	public Map perform(Map info) {
		getFactory().checkCanceled();
		// Returns info untouched for an object the factory reports as already performed, so the
		// conversion below is skipped.
		if (getFactory().hasPerformed(this)) return info;
		super.perform(info);
		try {
			// The converter gets the current code and the "property" settings map; any other
			// converter leaves the code as read from the model.
			if (getModelConverter() instanceof ICodeModelConverter) setCode(((ICodeModelConverter) getModelConverter()).convertCode(this, getCode(), (Map) info.get("property")));
		}
		catch (Throwable t) {
			// A failing conversion never reaches setCode, so the previous code stays and the
			// failure is reported instead of thrown.
			notifyRevisingFailed("code", t);
		}
		return info;
	}

	protected boolean equalsObjectInternal(ITemplateObject object) {
		return super.equalsObjectInternal(object) && tzj.a(getCode(), ((CodeImplModel) object).getCode());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		return getFactory().construct(new EmptyMetaModelElement("ImplModel"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map) {
		cloneObjectBase((CodeImplModel) object, recurse, map);
		((CodeImplModel) object).setCode(getCode());
	}
}
