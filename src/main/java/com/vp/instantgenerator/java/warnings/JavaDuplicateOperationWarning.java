/*
 * Holds a parent class and one of its operations, and builds from them a warning text saying the
 * duplicate operation is ignored; JavaWarning.getMessage returns this text.
 */
package com.vp.instantgenerator.java.warnings;

import com.vp.instantgenerator.java.JavaClass;
import com.vp.instantgenerator.java.JavaOperation;

import v.awuh;

public class JavaDuplicateOperationWarning
  extends JavaWarning
{
  private JavaClass _parentClass;
  private JavaOperation _operation;
  
  public JavaDuplicateOperationWarning(JavaClass parentClass, JavaOperation operation)
  {
    setParentClass(parentClass);
    setOperation(operation);
  }
  
  protected void setParentClass(JavaClass parentClass)
  {
    _parentClass = parentClass;
  }
  
  public JavaClass getParentClass()
  {
    return _parentClass;
  }
  
  protected void setOperation(JavaOperation operation)
  {
    _operation = operation;
  }
  
  public JavaOperation getOperation()
  {
    return _operation;
  }
  
  public String getWarningMessage()
  {
    StringBuilder stringBuilder = new StringBuilder();
    awuh bundle = awuh.a();
    // getParentClass() and getOperation() must both be non-null here. The text takes the form
    // label, quoted class name, label, quoted operation name; class Foo and operation run appear
    // as "Foo" and "run".
    String warningMsg = bundle.a("Class")+ " "+'"' + getParentClass().getName() + '"'+" "  + bundle.a("ignore duplicate operation")+ " "+ '"'+  getOperation().getName() + '"';
                   
    stringBuilder.append(warningMsg);
    return stringBuilder.toString();
  }
}
