/*
 * Holds one class and builds a warning text saying that the class is ignored, quoting both its
 * name and its visibility value.
 */
package com.vp.instantgenerator.java.warnings;

import com.vp.instantgenerator.java.JavaClass;

import v.awuh;

public class JavaInvalidClassVisibilityWarning
  extends JavaWarning
{
  private JavaClass _targetClass;
  
  public JavaInvalidClassVisibilityWarning(JavaClass targetClass)
  {
    setTargetClass(targetClass);
  }
  
  /**
   * Unlike the other setters in these warnings, this one is public, so the target can be replaced
   * after construction.
   */
  public void setTargetClass(JavaClass targetClass)
  {
    _targetClass = targetClass;
  }
  
  public JavaClass getTargetClass()
  {
    return _targetClass;
  }
  
  protected String getWarningMessage()
  {
    StringBuilder stringBuilder = new StringBuilder();
    awuh bundle = awuh.a();
    
    // The target class must be non-null. Its visibility is concatenated as it comes, so the quoted
    // part shows that value's string form.
    String warningMsg = bundle.a("Ignore class")+ " "+'"' + getTargetClass().getName() + '"'+" " +  
                   bundle.a("with invalid visiblity")+ " " + '"' + getTargetClass().getVisibility() + '"';
    
    stringBuilder.append(warningMsg);
    return stringBuilder.toString();
  }
}
