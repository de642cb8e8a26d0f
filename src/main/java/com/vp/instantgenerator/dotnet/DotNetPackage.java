/*
 * Computes a dotted namespace for a package at construction. It walks the model's parent chain up
 * to the enclosing Model element and caches the result for getFullQualifieredName.
 */
package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import v.ModelElement;

public class DotNetPackage extends TemplatePackage
{
    private String _fullQualifieredName;
    
    public DotNetPackage(TemplateModelFactory factory, ModelElement model)
    {
        super(factory, model);
        init(model);
    }
    
    /**
     * Each Collaboration, Package or Subsystem met on the way up has its name prepended, so
     * Package "core" inside Package "app" gives "app.core". Other element types are skipped but
     * the walk continues. With no matching ancestors the result is "".
     */
    protected void init(ModelElement model)
    {
        ModelElement element = model;
        while (element != null)
        {
            if ("Collaboration".equals(element.getModelType()))
            {
                _fullQualifieredName = (_fullQualifieredName == null) ? element.getName() : element.getName() + "." + _fullQualifieredName;
            }
            else if ("Package".equals(element.getModelType()))
            {
                _fullQualifieredName = (_fullQualifieredName == null) ? element.getName() : element.getName() + "." + _fullQualifieredName;
            }
            else if ("Subsystem".equals(element.getModelType()))
            {
                _fullQualifieredName = (_fullQualifieredName == null) ? element.getName() : element.getName() + "." + _fullQualifieredName;
            }
            
            // The Model check comes after the naming step, and Model is not one of the named
            // types, so its own name is never part of the namespace.
            if ("Model".equals(element.getModelType()))
            {
                break;
            }
            
            element = element.getParent();
        }
        
        if (_fullQualifieredName == null)
        {
            _fullQualifieredName = "";
        }            
    }
    
    public String getFullQualifieredName()
    {
        return _fullQualifieredName;
    }
}
