/*
 * Renders one C++ template parameter declaration, such as "int* T = 5". t_prepare must run first.
 * It stores the generator property map, which t_getGeneric reads for the fallback type name and
 * passes to the nested bind info. The bind info then renders its "<...>" argument list. The add,
 * remove and set overrides only forward to the superclass.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

public class CPlusPlusTemplateParameter extends TemplateTemplateParameter implements ICPlusPlusTemplateConstant{
   /**
    * Set by t_prepare and null until then, so t_getGeneric's fallback branch throws
    * NullPointerException if it runs before t_prepare.
    */
   private Map _property;
  
   public CPlusPlusTemplateParameter(TemplateModelFactory factory, bcia modelElement) {
      super(factory, modelElement);
   }

   protected boolean addTemplateTypeBindInfo(TemplateTemplateTypeBindInfo obj) {
      return super.addTemplateTypeBindInfo(obj);
   }

   protected boolean addType(ITemplateClass_TemplateDataType obj) {
      return super.addType(obj);
   }

   protected boolean addTypeModifier(String obj) {
      return super.addTypeModifier(obj);
   }

   protected boolean removeTemplateTypeBindInfo(TemplateTemplateTypeBindInfo obj) {
      return super.removeTemplateTypeBindInfo(obj);
   }

   protected boolean removeType(ITemplateClass_TemplateDataType obj) {
      return super.removeType(obj);
   }

   protected boolean removeTypeModifier(String obj) {
      return super.removeTypeModifier(obj);
   }

   protected void setName(String name) {
      super.setName(name);
   }

   public String t_getDefaultValue() {
      String value = getDefaultValue();
      // A default of 5 yields " = 5". When tzj.a returns true for the value, "" is returned
      // instead, so no initializer is written.
      value = tzj.a((Object) value) ? "" : (" = " + value);
      return value;
   }

   public String t_getGeneric(boolean addDefaultValue) {
      String str = "";
      int count = 0;
      // Only the first element of each iterator is read. The modifier and bind-info iterators must
      // have an element whenever the type iterator does, since Iterator.next throws
      // NoSuchElementException otherwise.
      Iterator itType = typeIterator();
      Iterator itModifier = typeModifierIterator();
      Iterator itInfo = templateTypeBindInfoIterator();
      if (itType.hasNext()) {
         ITemplateClass_TemplateDataType type = (ITemplateClass_TemplateDataType)itType.next();
         String modifier = (String)itModifier.next();
         CPlusPlusTemplateTypeBindInfo info = (CPlusPlusTemplateTypeBindInfo)itInfo.next();
         if (type != null) {
            if (count != 0) {
               str = str + ", ";
            }
            if (type instanceof CPlusPlusClass) {
               CPlusPlusClass cppc = (CPlusPlusClass)type;
               str = str + cppc.t_getFullName();
            } else {
               str = str + type.getName();
            }
         
            if (info != null) {
               // The bind info gets this parameter's properties before rendering, so a bound
               // vector gains its "<int>" suffix here.
               info.t_prepare(t_getProperty());
               str = str + info.t_getDetails();
            }
            // An empty modifier adds only a separating space; otherwise the modifier follows the
            // type, so type int with modifier "*" becomes "int* " before the name.
            str = (("".equals(modifier)) || (tzj.a((Object) modifier))) ? (str + " "):(str + modifier + " ");
            count++;
         }
      }
      // count stays 0 when there is no type or the first type is null. The default-attribute-type
      // property then supplies the type, and a missing key appends the text "null" through string
      // concatenation.
      if (count == 0) {
         Map property = t_getProperty();
         Object defaultClass = property.get("default-attribute-type");
         str = str + defaultClass + " ";
      }
      str = str + getName();
      if (addDefaultValue) {
         str = str + t_getDefaultValue();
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
