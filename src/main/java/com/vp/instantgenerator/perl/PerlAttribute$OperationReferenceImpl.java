package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * This reference links a generated accessor operation to its source attribute and to the template
 * that renders it.
 */
class PerlAttribute$OperationReferenceImpl extends TemplateOperation.Reference
{
	public PerlAttribute$OperationReferenceImpl(PerlAttribute attr, String templateName)
	{
		super(templateName);
		_attribute = attr;
	}

	public void prepare(Map property)
	{
		// This forwards the property map so that the attribute's prefixed names resolve when the
		// template runs.
		_attribute.t_prepare(property);
	}

	public ITemplateObject getRefObject()
	{
		return _attribute;
	}

	public String getAttributeName()
	{
		return _attribute.t_getAttributeName();
	}

	public String getParameterName()
	{
		return _attribute.t_getParameterName();
	}
	
	final PerlAttribute _attribute;
}
