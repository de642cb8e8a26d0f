package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Accessor reference that may also carry a parameter. Its parameter may be null; prepare checks
 * for that.
 */
class ObjectiveCAttribute$OperationReferenceImpl2 extends TemplateOperation.Reference {
	private ObjectiveCAttribute _attribute;
	private ObjectiveCParameter _parameter;

	public ObjectiveCAttribute$OperationReferenceImpl2(ObjectiveCAttribute obccAttribute, ObjectiveCParameter obccParameter, String p_template) {
		super(p_template);
		_attribute = obccAttribute;
		_parameter = obccParameter;
	}

	public void prepare(Map hmMap) {
		_attribute.t_prepare(hmMap);
		// Only prepared when present; p_getOperations passes null here.
		if(_parameter != null)
			_parameter.t_prepare(hmMap);
	}

	public ITemplateObject getRefObject() {
		return _attribute;
	}

	public String getAttributeName() {
		return _attribute.t_getAttributeName();
	}

	/**
	 * Reads from _parameter without a null check, so this call needs a reference built with a
	 * parameter.
	 */
	public String getParameterName() {
		return _parameter.t_getAttributeName();
	}

	/** An operation taken as an accessor gets a reference like this one, with its own parameter. */
	public TemplateOperation.Reference createReference(ITemplateObject parameter, String templateName) {
		return new ObjectiveCAttribute$OperationReferenceImpl2(_attribute, (ObjectiveCParameter) parameter, templateName);
	}
}
