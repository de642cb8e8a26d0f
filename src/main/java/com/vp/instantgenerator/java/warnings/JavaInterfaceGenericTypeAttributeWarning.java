/*
 * Holds an interface's class object and one of its attributes, and builds a warning text saying
 * that the generic type attribute is ignored; JavaWarning.getMessage returns it.
 */
package com.vp.instantgenerator.java.warnings;

import com.vp.instantgenerator.java.JavaAttribute;
import com.vp.instantgenerator.java.JavaClass;

import v.awuh;

public class JavaInterfaceGenericTypeAttributeWarning
  extends JavaWarning
{
  private JavaClass _parentClass;
  private JavaAttribute _attribute;
  
  public JavaInterfaceGenericTypeAttributeWarning(JavaClass parentClass, JavaAttribute attribute)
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
    StringBuilder stringBuilder = new StringBuilder();
    
    awuh bundle = awuh.a();
    // getParentClass() and getAttribute() must both be non-null here. The text takes the form
    // label, quoted interface name, label, quoted attribute name; interface Shape and attribute
    // items appear as "Shape" and "items".
    String warningMsg = bundle.a("Interface")+ " "+'"' + getParentClass().getName() + '"'+" "  + bundle.a("ignore generic type attribute")+ " "+ '"'+  getAttribute().getName() + '"';
    
    stringBuilder.append(warningMsg);
    
    return stringBuilder.toString();
  }
}
