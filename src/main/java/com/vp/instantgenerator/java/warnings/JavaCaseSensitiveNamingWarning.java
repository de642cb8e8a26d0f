/*
 * Holds a template object and its original name, and builds a warning message about the automatic
 * rename of that name for case-sensitive naming.
 */
package com.vp.instantgenerator.java.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.awuh;

public class JavaCaseSensitiveNamingWarning
  extends JavaWarning
{
  private ITemplateObject _object;
  private String _originalName;
  
  public JavaCaseSensitiveNamingWarning(ITemplateObject object, String originalName)
  {
    setObject(object);
    setOriginalName(originalName);
  }
  
  protected void setObject(ITemplateObject object)
  {
    _object = object;
  }
  
  public ITemplateObject getObject()
  {
    return _object;
  }
  
  protected void setOriginalName(String originalName)
  {
    _originalName = originalName;
  }
  
  public String getOriginalName()
  {
    return _originalName;
  }
  
  protected String getWarningMessage()
  {
    String originalName   = getOriginalName();
    awuh bundle = awuh.a();
    // The char '"' is appended as a quote character because a String is already on its left. The
    // text reads as label, quoted original name, then a second label.
    String warningMsg = bundle.a("Auto rename") + " " + '"' + originalName + '"' +" " + bundle.a("because of case sensitive naming.");
    
    return warningMsg;
  }
}
