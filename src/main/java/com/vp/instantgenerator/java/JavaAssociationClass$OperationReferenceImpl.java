package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * A deferred link from a generated operation back to its association class. It keeps the end mode
 * it was created for.
 */
class JavaAssociationClass$OperationReferenceImpl extends 
	TemplateOperation.Reference
{
    private final String _mode;
    final JavaAssociationClass owner;
    
    public JavaAssociationClass$OperationReferenceImpl(
        JavaAssociationClass superCls, 
        String modeType, 
        String templatePath)
    {
        super(templatePath);
        this.owner = superCls;
        _mode = modeType;
    }    

    public String getRefMode() 
    {
        return _mode;
    }    
    
    /**
     * This resets the shared owner to this reference's mode, so the getters below describe the
     * right end.
     */
    public void prepare(Map property) 
    {
        owner.t_prepare(_mode, property);
    }    

    public ITemplateObject getRefObject() 
    {
        return owner;
    }    
    
    public String getAttributeName() 
    {
        return owner.t_getAttributeName();
    }    
    
    public String getParameterName() 
    {
        return owner.t_getParameterName();
    }    
}
