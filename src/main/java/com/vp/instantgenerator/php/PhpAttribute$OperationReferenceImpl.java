package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Template reference from a generated accessor back to its attribute, used to render that
 * accessor's body.
 */
class PhpAttribute$OperationReferenceImpl extends TemplateOperation.Reference
{
    final PhpAttribute _attribute;
    
    public PhpAttribute$OperationReferenceImpl(PhpAttribute attribute, String templatePath)
    {
        super(templatePath);
        _attribute = attribute;
    }
    
    /**
     * Passes the settings on so the attribute's prefixed names resolve during rendering.
     */
    public void prepare(Map property)
    {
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
}
