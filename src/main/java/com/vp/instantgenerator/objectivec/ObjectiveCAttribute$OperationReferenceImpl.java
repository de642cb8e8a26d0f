package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Points a generated accessor back at its attribute, so templates can read its names after
 * properties are passed through prepare.
 */
class ObjectiveCAttribute$OperationReferenceImpl extends TemplateOperation.Reference {
	final ObjectiveCAttribute attribute;

	public ObjectiveCAttribute$OperationReferenceImpl(ObjectiveCAttribute attribute, String p_template) {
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
