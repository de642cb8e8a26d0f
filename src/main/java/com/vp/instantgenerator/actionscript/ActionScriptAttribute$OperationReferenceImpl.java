package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Links a generated accessor operation back to its attribute, so the template can prepare the
 * attribute and read its names.
 */
class ActionScriptAttribute$OperationReferenceImpl extends TemplateOperation.Reference {

	final ActionScriptAttribute attribute;

	public ActionScriptAttribute$OperationReferenceImpl(
			ActionScriptAttribute attribute, String template) {
		super(template);
		this.attribute = attribute;
	}

	/**
	 * Passes the property map on, so the attribute's t_ methods work while the template renders.
	 */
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
