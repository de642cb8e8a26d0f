/*
 * Models a C++ typedef as a class and writes it to a header. perform runs first: it stores the
 * property map, adds own members (plus inherited ones when implement-abstract-operations is
 * "true") and then filters them. generate renders the header/CPlusPlusTypedef.vm Velocity template
 * and attaches the text to the parent's file artifact or to the result. The t_ methods split the
 * declaration into keyword, type name or template binding, the modifier before the name and the
 * array brackets after it.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusUnsupportAttributeWarning;
import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusUnsupportOperationWarning;
import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import v.awuh;
import v.bcia;
import v.tzj;
import v.tzp;
import v.ubb;
import v.ufw;
import v.ufx;
import v.uga;

public class CPlusPlusTypedef extends CPlusPlusClass {
   public CPlusPlusTypedef(TemplateModelFactory factory, bcia modelElement) {
      super(factory, modelElement);
   }
   /**
    * Returns args in every path. Output lands in the parent's artifact or in the result container
    * held in args, and any failure is reported to the factory instead of thrown.
    */
   public Map generate(Map args) {
      getFactory().checkCanceled();
      if (getFactory().hasGenerated(this)) {
         return args;
      }
      superGenerate(args);
      String templateDir = (String)args.get("template-dir");
      ufw result = (ufw)args.get("result");
      // Without a factory id nothing is written. A parent is generated first, and a CPlusPlusClass
      // parent means this method writes no header of its own.
      if(!getFactory().hasId(this)) return args;
      ITemplateObject parent = getParent();
      if (parent != null) {
         parent.generate(args);
         if (parent instanceof CPlusPlusClass) {
            return args;
         }
      }
      try {
         VelocityContext context = new VelocityContext();
         tzj.a(context, ubb.e());
         context.put("args", args);
         context.put("class", this);
         context.put("utilities", new CPlusPlusUtilities());
         context.put("template-dir", templateDir);
         // args.get("property") must be a Map. A missing extension key gives null, which the
         // file-name concatenation below renders as "null".
         String headerFileExtension = (String)((Map)args.get("property")).get("header-file-extension");
         String sourceFileExtension = (String)((Map)args.get("property")).get("source-file-extension");
         context.put("indentation", ((Map)args.get("property")).get("indentation"));
         context.put("generateAssociationOperations", ((Map)args.get("property")).get("generate-association-operations"));
         context.put("associationImplementation", ((Map)args.get("property")).get("association-implementation"));
         context.put("cPlusPlusTemplate", ((Map)args.get("property")).get("c-plus-plus-template"));
         context.put("indentationLevel", "0");
         context.put("headerFileExtension", headerFileExtension);
         context.put("sourceFileExtension", sourceFileExtension);
         Template template = tzp.a().a(templateDir + "/header/CPlusPlusTypedef.vm");
         StringWriter writer = new StringWriter();
         template.merge(context, writer);
         uga uCPlusPlusFileElement = null;
         if (parent != null) {
            // The parent's artifact is looked up in args keyed by the parent object itself. For a
            // list, its last element is used; anything that is not a uga falls back to the result
            // container.
            Object parentArtifact = args.get(parent);
            if (parentArtifact instanceof List){
               List list = (List)parentArtifact;
               if (list != null && !list.isEmpty()) {
                  parentArtifact = list.get(list.size() - 1);
               }
            }
            if (parentArtifact instanceof uga) {
               uCPlusPlusFileElement = (uga)parentArtifact;
            }
         }
         ufw cPlusPlusContainer = null;
         ufx cPlusPlusFile = new ufx(t_getFileName() + headerFileExtension, writer.getBuffer());
         if (uCPlusPlusFileElement != null) {
            uCPlusPlusFileElement.b(cPlusPlusFile);
         } else {
            cPlusPlusContainer = result;
            cPlusPlusContainer.b(cPlusPlusFile);
         }
      } catch (Throwable e) {
         awuh rm = awuh.a();
         getFactory().notifySignificantErrorOccurred(rm.a("Error occurred while generating {0}: {1}", new String[] {getName(), tzj.a(e.getMessage())}), this, e);
      }
      return args;
   }

   /**
    * Order matters: t_prepare must precede the p_ calls and any t_ method that reads
    * t_getProperty. Invalid members are removed only after inherited ones are added, so the
    * inherited ones are filtered too.
    */
   public Map perform(Map args) {
      getFactory().checkCanceled();
      if (getFactory().hasPerformed(this)) {
         return args;
      }
      superPerform(args);
      Map property = (Map)args.get("property");
      t_prepare(property);
      // new Boolean(String) is true only for "true", ignoring case, so a missing key skips the
      // inherited members.
      boolean implAbs = (new Boolean((String)property.get("implement-abstract-operations"))).booleanValue();
      p_addAttributes(property);
      p_addOperations(property);
      if (implAbs) {
         p_inheritanceAttributes(property);
         p_inheritanceOperations(this, property);
      }
      removeInvalidAttributes(property);
      removeInvalidOperations(property);
      p_updateContainmentClasses();

      if(!getFactory().hasId(this)) return args;
      ITemplateObject parent = getParent();
      if (parent != null) {
         parent.perform(args);
         if (parent instanceof CPlusPlusClass) {
            return args;
         }
      }

      return args;
   }

   /**
    * Each attribute is passed to tzj.b with the errors list, and attributes in the resulting list
    * are removed with an unsupported-attribute warning. When generate-unnamed-attribute is not
    * "true" (a missing key becomes "null", hence false), attributes whose name tzj.a returns true
    * for are removed without a warning.
    */
   public void removeInvalidAttributes(Map property) {
      boolean generateunnamed = Boolean.valueOf("" + property.get("generate-unnamed-attribute"));
      List errors = tzj.d();
      List errors1 = tzj.d();
      Iterator it = attributeIterator();
      while (it.hasNext()) {
         CPlusPlusAttribute element = (CPlusPlusAttribute)it.next();
         errors = tzj.b(errors,element).b(); 
         if (!generateunnamed) {
            if (tzj.a((Object) element.getName())) {
               errors1 = tzj.b(errors1,element).b(); 
            }
         }
      }
      
      // Removal waits until iteration ends, so the attribute collection isn't changed while
      // attributeIterator walks it.
      while(!errors.isEmpty()) {
          TemplateAttribute e = (TemplateAttribute)errors.remove(0);
         removeAttribute(e);
         CPlusPlusWarning ex = new CPlusPlusUnsupportAttributeWarning(this, (CPlusPlusAttribute)e);
         getFactory().notifyErrorOccurred(ex.getMessage(), e, ex);
      }
      
      while (!errors1.isEmpty()){
          TemplateAttribute e = (TemplateAttribute)errors1.remove(0);
          removeAttribute(e);
      }
   }

   /**
    * Uses the same collect-then-remove pass as for attributes, with an unsupported-operation
    * warning for each removed operation.
    */
   public void removeInvalidOperations(Map property) {
      List errors = tzj.d();
      Iterator it = operationIterator();
      while (it.hasNext()) {
         CPlusPlusOperation element = (CPlusPlusOperation)it.next();
         errors = tzj.b(errors,element).b();
      }

      while(!errors.isEmpty()) {
          TemplateOperation e = (TemplateOperation)errors.remove(0);
         removeOperation(e);
         CPlusPlusWarning ex = new CPlusPlusUnsupportOperationWarning(this, (CPlusPlusOperation)e);
         getFactory().notifyErrorOccurred(ex.getMessage(), e, ex);
      }
   }

   public String t_getInterface() {
      return "typedef ";
   }

   /**
    * Yields the bound template name and arguments, e.g. "vector<int>", only when the
    * c-plus-plus-template property is "true". t_prepare must have run, or this throws
    * NullPointerException.
    */
   public String t_getTypedefGeneric() {
      if (!(new Boolean((String)t_getProperty().get("c-plus-plus-template")))) {
         return "";
      }
      CPlusPlusTemplateTypeBindInfo info = (CPlusPlusTemplateTypeBindInfo)getTemplateTypeBindInfo();
      if (info != null) {
         return info.t_getBindedTypeName() + info.t_getDetails();
      }
      return "";
   }

   public String t_getTypedefTypeName() {
      if (!tzj.a((Object) t_getTypedefGeneric())) {
         return "";
      }
      ITemplateClass_TemplateDataType type = getType();
      String typeName = "";
      if (type != null) {
         if (type instanceof CPlusPlusClass) {
            typeName = ((CPlusPlusClass)type).t_getFullName();
         } else {
            typeName = type.getName();
         } 
      } 
      // When tzj.a returns true for the derived name, default-attribute-type is used instead, and
      // "" if tzj.a also returns true for that.
      if (tzj.a((Object) typeName)) {
         typeName = (String)t_getProperty().get("default-attribute-type");
         if (tzj.a((Object) typeName)) {
            typeName = "";
         }
      }
      
      // puts the typedef name into a function pointer "(*)"
      String newName = "\\([ ]*\\*[ ]*\\)";
      String newFullName = "(*" + getName() + ")";

      // Type "void (*)(int)" with name Callback gives "void (*Callback)(int)", and spaced forms
      // like "( * )" also match. A type without that pattern is returned unchanged.
      String result = typeName.replaceAll(newName, newFullName);
      
      return result;
   }
   
   public String t_getTypedefTypePostModifier() {
      String modifier = getTypeModifier();
      if (("".equals(modifier)) || tzj.a((Object) modifier)) {
         modifier = "";
      }
      String modifierBody = "";
      
      // Each complete "[...]" group is cut out and appended in order, so "*[3][4]" yields
      // "[3][4]". An unmatched "[" ends the scan.
      int firstindex = modifier.indexOf("[");
      while (firstindex >= 0) {
         int lastindex = modifier.indexOf("]", firstindex);
         if (lastindex == -1) break;
         modifierBody += modifier.substring(firstindex, lastindex + 1);
         modifier = modifier.substring(0, firstindex) + modifier.substring(lastindex + 1);
         firstindex = modifier.indexOf("[");
      }
      
      return modifierBody;
   }
   
   public String t_getTypedefTypePreModifier() {
      String modifier = getTypeModifier();
      if (("".equals(modifier)) || tzj.a((Object) modifier)) {
         // A function-pointer typedef needs no separator, because t_getTypedefTypeName already
         // places the name inside "(*...)"; other typedefs get one space.
         return t_isTypedefTypeDefiningFunction() ? "" : " ";
      }
      
      String modifierBody = "";
      
      int firstindex = modifier.indexOf("[");
      while (firstindex >= 0) {
         int lastindex = modifier.indexOf("]", firstindex);
         if (lastindex == -1) break;
         modifierBody += modifier.substring(firstindex, lastindex + 1);
         modifier = modifier.substring(0, firstindex) + modifier.substring(lastindex + 1);
         firstindex = modifier.indexOf("[");
      }
      
      // What remains after the bracket groups are removed is returned after a space, so "*[3]"
      // yields " *" while "[3]" goes to t_getTypedefTypePostModifier.
      return " " + modifier;
   }
   
   public boolean t_isTypedefTypeDefiningFunction() {
      if (!tzj.a((Object) t_getTypedefGeneric())) {
         return false;
      }
      ITemplateClass_TemplateDataType type = getType();
      String typeName = "";
      if (type != null) {
         if (type instanceof CPlusPlusClass) {
            typeName = ((CPlusPlusClass)type).t_getFullName();
         } else {
            typeName = type.getName();
         } 
      } 
      if (tzj.a((Object) typeName)) {
         typeName = (String)t_getProperty().get("default-attribute-type");
         if (tzj.a((Object) typeName)) {
            typeName = "";
         }
      }
      
      // Spaces are dropped before the check, so "void ( * )(int)" counts as a function pointer,
      // matching the spacing that t_getTypedefTypeName's regex accepts.
      return typeName.replaceAll(" ", "").indexOf("(*)") >= 0;
   }
   
}
