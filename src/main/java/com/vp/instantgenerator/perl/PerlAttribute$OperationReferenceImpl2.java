package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * This variant may also carry a parameter. p_getOperations passes null for it.
 */
class PerlAttribute$OperationReferenceImpl2 extends TemplateOperation.Reference
{
	public PerlAttribute$OperationReferenceImpl2(PerlAttribute attr, PerlParameter param, String templateName)
	{
		super(templateName);

		_attribute = attr;
		_parameter = param;
	}

	public void prepare(Map property)
	{
		// The attribute is always prepared. The parameter is prepared only when one was supplied.
		_attribute.t_prepare(property);
		if (_parameter != null)
			_parameter.t_prepare(property);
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
		// The parameter name comes from the stored parameter, not from the attribute.
		return _parameter.t_getParameterName();
	}
	private PerlAttribute _attribute;
	private PerlParameter _parameter;
}
