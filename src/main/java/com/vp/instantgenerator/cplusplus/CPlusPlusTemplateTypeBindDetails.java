/*
 * Renders one argument of a template binding as the bound type name, then its own nested "<...>"
 * details, then its type modifier. CPlusPlusTemplateTypeBindInfo.t_getDetails calls t_getArguments
 * for each detail, and this mutual recursion yields nested arguments such as "map<string,
 * vector<int> >".
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindDetails;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;

import java.util.Map;

import v.bcia;

public class CPlusPlusTemplateTypeBindDetails extends TemplateTemplateTypeBindDetails implements ICPlusPlusTemplateConstant{
   private Map _property;
  
   public CPlusPlusTemplateTypeBindDetails(TemplateModelFactory factory, bcia modelElement) {
      super(factory, modelElement);
   }

   protected void setArguments(TemplateTemplateTypeBindInfo obj) {
      super.setArguments(obj);
   }

   public String t_getArguments() {
      String str = "";
      CPlusPlusTemplateTypeBindInfo arguments = (CPlusPlusTemplateTypeBindInfo)getArguments();
      // Without a bind info the argument renders as "", which leaves an empty slot between the
      // commas the caller inserts.
      if (arguments != null) {
         str = str + arguments.t_getBindedTypeName();
         str = str + arguments.t_getDetails();
         str = str + arguments.t_getTypeModifier();
      }
      return str;
   }

   public Map t_getProperty() {
      return _property;
   }

   public void t_prepare(Map property) {
      _property = property;
   }

}
