package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Same as the attribute-only reference, but the parameter name comes from a separate
 * PythonParameter instead of the attribute.
 */
class PythonAttribute$OperationReferenceImpl2 extends TemplateOperation.Reference
{

    public PythonAttribute$OperationReferenceImpl2(PythonAttribute attribute, PythonParameter parameter, String templateFile)
    {
        super(templateFile);
        _attribute = attribute;
        _parameter = parameter;
    }

    public void prepare(Map properties)
    {
        _attribute.t_prepare(properties);
        // The parameter may be null; prepare skips it then.
        if (_parameter != null)
            _parameter.t_prepare(properties);
    }

    public ITemplateObject getRefObject()
    {
        return _attribute;
    }

    public String getAttributeName()
    {
        return _attribute.t_getAttributeName();
    }

    /**
     * Unlike prepare, there is no null check here, so this must only be called when a parameter
     * was supplied.
     */
    public String getParameterName()
    {
        return _parameter.t_getParameterName();
    }

    private PythonAttribute _attribute;
    private PythonParameter _parameter;
}
