/*
 * Describes how a template type is bound and renders it for C++: t_getBindedTypeName gives the
 * bound type, t_getDetails its angle-bracketed argument list and t_getTypeModifier its modifier.
 * Each detail renders itself through CPlusPlusTemplateTypeBindDetails.t_getArguments, which calls
 * back into the nested bind info, so arguments can nest to any depth.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindDetails;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

public class CPlusPlusTemplateTypeBindInfo extends TemplateTemplateTypeBindInfo implements ICPlusPlusTemplateConstant{
   private Map _property;
   public CPlusPlusTemplateTypeBindInfo(TemplateModelFactory factory, bcia modelElement) {
      super(factory, modelElement);
   }

   protected boolean addDetails(TemplateTemplateTypeBindDetails obj) {
      return super.addDetails(obj);
   }

   protected boolean removeDetails(TemplateTemplateTypeBindDetails obj) {
      return super.removeDetails(obj);
   }

   protected void setBindedType(ITemplateClass_TemplateDataType bindedType) {
      super.setBindedType(bindedType);
   }

   public String t_getBindedTypeName() {
      ITemplateClass_TemplateDataType bindedType = getBindedType();
      String typeName = "";
      if (bindedType != null) {
         // Classes contribute their full name and other data types their plain name; a missing
         // bound type yields "".
         if (bindedType instanceof CPlusPlusClass) {
            typeName = ((CPlusPlusClass)bindedType).t_getFullName();
         } else {
            typeName = bindedType.getName();
         } 
      } 
      return typeName;
   }

   public String t_getDetails() {
      String string = "";
      int count = 0;
      Iterator itDetail = detailsIterator();
      while (itDetail.hasNext()) {
         CPlusPlusTemplateTypeBindDetails detail = (CPlusPlusTemplateTypeBindDetails)itDetail.next();
         if (count == 0) {
            string = string + "<";
         } else if (count > 0){
            string = string + ", ";
         }
         string = string + detail.t_getArguments();
         count++;
      }
      if (count > 0) {
         // A space goes before the closing bracket when the last argument itself ended with ">",
         // so "<vector<int>" closes as "<vector<int> >" rather than with ">>", which older C++
         // compilers read as a shift operator. With no details the result is "", never "<>".
         if (string.endsWith(">")) {
            string = string + " ";
         }
         string = string + ">";
      }
      
      return string;
   }

   public Map t_getProperty() {
      return _property;
   }

   public String t_getTypeModifier() {
      String modifier = getTypeModifier();
      if (("".equals(modifier)) || tzj.a((Object) modifier)) {
         modifier = "";
      }
      return modifier;
   }

   public void t_prepare(Map property) {
      _property = property;
   }

}
