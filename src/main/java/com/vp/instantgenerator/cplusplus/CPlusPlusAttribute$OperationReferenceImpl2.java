package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Like OperationReferenceImpl, but the parameter name comes from a separate parameter object.
 */
class CPlusPlusAttribute$OperationReferenceImpl2
  extends TemplateOperation.Reference
{
  private CPlusPlusAttribute _attribute;
  private CPlusPlusParameter _parameter;
  
  public CPlusPlusAttribute$OperationReferenceImpl2(CPlusPlusAttribute attribute, CPlusPlusParameter parameter, String operationTemplate)
  {
    super(operationTemplate);
    _attribute = attribute;
    _parameter = parameter;
  }
  
  public void prepare(Map property)
  {
    _attribute.t_prepare(property);
    // The parameter may be null for prepare. getParameterName, however, needs it to be non-null.
    if (_parameter != null) {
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
  
  public String getParameterName()
  {
    return _parameter.t_getParameterName();
  }
}
