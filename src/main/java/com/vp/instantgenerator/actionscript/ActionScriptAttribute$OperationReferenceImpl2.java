package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Works like OperationReferenceImpl, but also carries a parameter whose name comes from the
 * parameter rather than the attribute.
 */
class ActionScriptAttribute$OperationReferenceImpl2 extends
		TemplateOperation.Reference {
	private ActionScriptAttribute _attribute;
	private ActionScriptParameter _parameter;

	public ActionScriptAttribute$OperationReferenceImpl2(ActionScriptAttribute attribute, ActionScriptParameter parameter, String template)
	{
		super(template);
		_attribute = attribute;
		_parameter = parameter;
	}

	public void prepare(Map property) {
		_attribute.t_prepare(property);
		// The parameter may be null. It is prepared only when present.
		if (_parameter != null) {
			_parameter.t_prepare(property);
		}
	}

	public ITemplateObject getRefObject() {
		return _attribute;
	}

	public String getAttributeName() {
		return _attribute.t_getAttributeName();
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.templatecodemodel.TemplateOperation.Reference#getParameterName()
	 */
	@Override
	public String getParameterName() {
		// This uses the parameter's own name. A null parameter makes this call throw.
		return _parameter.t_getParameterName();
	}
}
