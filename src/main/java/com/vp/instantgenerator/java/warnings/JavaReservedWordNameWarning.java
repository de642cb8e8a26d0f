/*
 * Holds one template object and builds a warning text saying that its name is a reserved word that
 * cannot be used.
 */
package com.vp.instantgenerator.java.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.awuh;

public class JavaReservedWordNameWarning
  extends JavaWarning
{
  private ITemplateObject _object;
  
  public JavaReservedWordNameWarning(ITemplateObject object)
  {
    setObject(object);
  }
  
  protected void setObject(ITemplateObject object)
  {
    _object = object;
  }
  
  public ITemplateObject getObject()
  {
    return _object;
  }
  
  public String getWarningMessage()
  {
    ITemplateObject object = getObject();
    
    awuh bundle = awuh.a();
    // The object must be non-null; its current name is placed in quotes between two labels.
    String warningMsg = bundle.a("Cannot use reserved word") + " "+'"' + object.getName() + '"' + " " + bundle.a("for name.");
            
    return warningMsg;
  }
}
