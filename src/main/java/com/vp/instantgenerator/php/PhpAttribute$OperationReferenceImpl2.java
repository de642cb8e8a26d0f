package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Reference that pairs an attribute with a parameter; the parameter supplies the parameter name
 * and may be null.
 */
class PhpAttribute$OperationReferenceImpl2 extends TemplateOperation.Reference
{
    private PhpAttribute _attribute;
    private PhpParameter _parameter;
    
    public PhpAttribute$OperationReferenceImpl2(PhpAttribute attribute, PhpParameter parameter, String templatePath)
    {
        super(templatePath);
        _attribute = attribute;
        _parameter = parameter;
    }
    
    public void prepare(Map property)
    {
        _attribute.t_prepare(property);
        // The parameter is optional here and is prepared only when present.
        if (_parameter != null)
        {
            _parameter.t_prepare(property);
        }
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
     * Unlike prepare, this does not check for a null parameter, so it is valid only when one was
     * given.
     */
    public String getParameterName()
    {
        return _parameter.t_getParameterName();
    }
}
