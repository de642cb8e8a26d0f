/*
 * Holds a parent class and one of its attributes, and builds from them a warning text saying the
 * duplicate attribute is ignored; JavaWarning.getMessage returns this text.
 */
package com.vp.instantgenerator.java.warnings;

import com.vp.instantgenerator.java.JavaAttribute;
import com.vp.instantgenerator.java.JavaClass;

import v.awuh;

public class JavaDuplicateAttributeWarning
  extends JavaWarning
{
  private JavaClass _parentClass;
  private JavaAttribute _attribute;
  
  public JavaDuplicateAttributeWarning(JavaClass parentClass, JavaAttribute attribute)
  {
    setParentClass(parentClass);
    setAttribute(attribute);
  }
  
  protected void setParentClass(JavaClass parentClass)
  {
    _parentClass = parentClass;
  }
  
  public JavaClass getParentClass()
  {
    return _parentClass;
  }
  
  protected void setAttribute(JavaAttribute attribute)
  {
    _attribute = attribute;
  }
  
  public JavaAttribute getAttribute()
  {
    return _attribute;
  }
  
  public String getWarningMessage()
  {
    
    awuh bundle = awuh.a();
    StringBuilder stringBuilder = new StringBuilder();
    
    // getParentClass() and getAttribute() must both be non-null here. The text takes the form
    // label, quoted class name, label, quoted attribute name; class Foo and attribute bar appear
    // as "Foo" and "bar".
    String warningMsg = bundle.a("Class")+ " "+'"' + getParentClass().getName() + '"'+" "  + bundle.a("ignore duplicate attribute")+ " "+ '"'+  getAttribute().getName() + '"';
    stringBuilder.append(warningMsg);
    
    return stringBuilder.toString();
  }
}
