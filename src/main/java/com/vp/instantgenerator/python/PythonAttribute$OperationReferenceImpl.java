package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Links a generated getter or setter to its source attribute and template file. Templates read
 * attribute and parameter names from this attribute.
 */
class PythonAttribute$OperationReferenceImpl extends TemplateOperation.Reference
{

    public PythonAttribute$OperationReferenceImpl(PythonAttribute attribute, String templateFile)
    {
        super(templateFile);
        _attribute = attribute;
    }

    /**
     * Stores the properties on the attribute so that the names returned below use them.
     */
    public void prepare(Map properties)
    {
        _attribute.t_prepare(properties);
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

    final PythonAttribute _attribute;
}
