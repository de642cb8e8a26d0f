package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Binds a generated accessor to its attribute so the get/set templates can read names after the
 * property map has been supplied.
 */
class CPlusPlusAttribute$OperationReferenceImpl
  extends TemplateOperation.Reference
{
  final CPlusPlusAttribute _attribute;
  
  public CPlusPlusAttribute$OperationReferenceImpl(CPlusPlusAttribute attribute, String operationTemplate)
  {
    super(operationTemplate);
    _attribute = attribute;
  }
  
  /**
   * Must be called before the name getters, which depend on the attribute's property map.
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
