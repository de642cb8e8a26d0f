/*
 * Models a C++ enum for code generation. perform() gathers attributes and operations, strips what
 * an enum can't hold, and moves the enum literals into a separate value list. generate() then
 * merges a header and a source Velocity template into files placed in the parent's directory or
 * the top-level result set. Both methods use factory flags so each runs at most once per object.
 * Both handle the parent first and stop there when the parent is a CPlusPlusClass. The value list
 * is filled only by perform.
 */
package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusUnsupportAttributeWarning;
import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusUnsupportOperationWarning;
import com.vp.instantgenerator.cplusplus.warnings.CPlusPlusWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import v.awuh;
import v.bcia;
import v.tzj;
import v.tzl;
import v.tzp;
import v.ubb;
import v.ufw;
import v.ufx;
import v.uga;

public class CPlusPlusEnum extends CPlusPlusClass {

    /**
     * Enum literals, kept apart from the attribute list and filled only through addEnumValue,
     * which p_updateAttributes calls.
     */
    private List /* <CPlusPlusEnumValue> */ _enumValueList;

    public CPlusPlusEnum(TemplateModelFactory factory, bcia model){
        super(factory, model);
    }

    /**
     * The helper hands back both the list to store and whether the value went in; the child link
     * is made only on success, so the value list and the child set stay in step.
     */
    protected boolean addEnumValue(CPlusPlusEnumValue enumValue){
        tzl result = tzj.b(_enumValueList, enumValue);
        _enumValueList  = result.b();
        if(result.a()){
            addChild(enumValue);
        }
        return result.a();
    }

    public Object[] enumValueArray(){
        return tzj.a(_enumValueList,
                        getFactory().getImplementation(CPlusPlusEnumValue.class));
    }

    public CPlusPlusEnumValue enumValueAt(int index){
        return (CPlusPlusEnumValue) tzj.a(_enumValueList, index);
    }

    public int enumValueCount(){
        return tzj.b(_enumValueList);
    }

    public Iterator enumValueIterator(){
        return tzj.a(_enumValueList);
    }


    /**
     * Every path returns args unchanged; output is added as a side effect, and any failure while
     * rendering is reported to the factory instead of thrown.
     */
    public Map generate(Map args){
        getFactory().checkCanceled();
        // A repeat call for the same enum does nothing, so being reached again, for instance
        // through a parent, writes no duplicate files.
        if(getFactory().hasGenerated(this)) return args;
        superGenerate(args);
        String templateDir = (String) args.get("template-dir");
        ufw fileSet = (ufw) args.get("result");

        // Elements the factory holds no id for produce no files.
        if(!getFactory().hasId(this)){
            return args;
        }

        ITemplateObject parent = this.getParent();
        // The parent is generated before its entry in args is looked up below; an enclosing
        // CPlusPlusClass means this method writes no files of its own.
        if(parent != null){
            parent.generate(args);
            if(parent instanceof CPlusPlusClass){
                return args;
            }
        }

        try{
            VelocityContext context = new VelocityContext();
            VelocityContext rootContext = ubb.e();
            tzj.a(context, rootContext);
            context.put("args", args);
            context.put("class", this);
            context.put("utilities", new CPlusPlusUtilities());
            context.put("template-dir", templateDir);
            // The "property" map must be present in args; if it is missing, the resulting
            // NullPointerException is caught below and reported.
            String headerExt = (String) ((Map) args.get("property")).get("header-file-extension");
            String sourceExt = (String) ((Map) args.get("property")).get("source-file-extension");
            context.put("indentation", ((Map) args.get("property")).get("indentation"));
            context.put("generateAssociationOperations", ((Map) args.get("property")).get("generate-association-operations"));

            context.put("associationImplementation", ((Map) args.get("property")).get("association-implementation"));
            context.put("cPlusPlusTemplate",((Map) args.get("property")).get("c-plus-plus-template") );

            context.put("indentationLevel", "0");
            context.put("headerFileExtension", headerExt);
            context.put("sourceFileExtension", sourceExt);

            // The header name is t_getFileName() plus the header extension: if t_getFileName()
            // returns "Color" and the extension is ".h", the file is "Color.h".
            Template headerTemplate = tzp.a().a(templateDir + "/header/" + "CPlusPlusEnum.vm");
            StringWriter headerContent = new StringWriter();
            headerTemplate.merge(context, headerContent);
            uga dir = null;

            // args maps the parent either to its output directory or to a list whose last entry is
            // used; anything else leaves dir null, and the file then goes into the top-level
            // "result" set.
            if(parent != null){
                Object obj = args.get(parent);
                if(obj instanceof List){
                    List dirList = (List) obj;
                    if(dirList != null && !dirList.isEmpty()){
                        obj = dirList.get(dirList.size() - 1);
                    }
                }
                if(obj instanceof uga){
                    dir = (uga) obj;
                }
            }
            ufx headerFile = new ufx(t_getFileName() + headerExt, headerContent.getBuffer());
            if(dir != null){
                dir.b(headerFile);
            }else{
                fileSet.b(headerFile);
            }

            // The source file uses a different template path, and the directory lookup is repeated
            // from scratch with dir reset to null.
            Template sourceTemplate = tzp.a().a(templateDir + "/" + "cplusplus/CPlusPlusEnum.vm");
            StringWriter sourceContent = new StringWriter();
            sourceTemplate.merge(context, sourceContent);
            dir = null;
            if(parent != null){
                Object obj = args.get(parent);
                if(obj instanceof List){
                    List dirList = (List) obj;
                    if(dirList != null && !dirList.isEmpty()){
                        obj = dirList.get(dirList.size() - 1);
                    }
                }
                if(obj instanceof uga){
                    dir = (uga) obj;
                }
            }
            ufx sourceFile = new ufx(t_getFileName() + sourceExt, sourceContent.getBuffer());
            if(dir != null){
                dir.b(sourceFile);
            }else{
                fileSet.b(sourceFile);
            }
        }catch(Throwable t){
            getFactory().notifySignificantErrorOccurred(
                            awuh.a().a(
                                            "Error occurred while generating {0}: {1}",
                                            new String[] { getName(),
                                                            tzj.a(t.getMessage()) }), this, t);
        }
        return args;
    }


    /**
     * Literals are collected first and moved afterwards, so the attribute list isn't changed while
     * attributeIterator is walked; each moved value leaves the attribute list and joins the
     * enum-value list.
     */
    protected void p_updateAttributes(){
        List enumAttributes = new ArrayList();
        for(Iterator iter = attributeIterator(); iter.hasNext();){
            CPlusPlusAttribute attribute = (CPlusPlusAttribute) iter.next();
            if(attribute instanceof CPlusPlusEnumValue){
                enumAttributes = tzj.b(enumAttributes, attribute).b();
            }
        }
        for(Iterator iter = enumAttributes.iterator(); iter.hasNext();){
            CPlusPlusEnumValue enumAttribute = (CPlusPlusEnumValue) iter.next();
            removeAttribute(enumAttribute);
            addEnumValue(enumAttribute);
        }
    }

    /**
     * The order matters: invalid members are removed while the literals still sit in the attribute
     * list, which is how removeInvalidAttributes tells them apart from other attributes, and only
     * the survivors are then moved by p_updateAttributes.
     */
    public Map perform(Map args){
        getFactory().checkCanceled();
        if(getFactory().hasPerformed(this)) return args;
        superPerform(args);

        Map property = (Map) args.get("property");
        t_prepare(property);

        // new Boolean(String) is true only for "true" in any letter case; a missing setting gives
        // false, and then inherited members are skipped.
        boolean implementAbstractOperation = new Boolean((String) property
                        .get("implement-abstract-operations")).booleanValue();

        p_addAttributes(property);
        p_addOperations(property);
        if(implementAbstractOperation){
            p_inheritanceAttributes(property);
            p_inheritanceOperations(this,property);
        }
        removeInvalidAttributes(property);
        removeInvalidOperations(property);

        p_updateContainmentClasses();
        p_updateAttributes();

        if(!getFactory().hasId(this)){
            return args;
        }

        ITemplateObject parent = this.getParent();
        // Whether or not the parent is a CPlusPlusClass, args is returned; the only effect is that
        // the parent is performed first.
        if(parent != null){
            parent.perform(args);
            if(parent instanceof CPlusPlusClass){
                return args;
            }
        }

        return args;
    }
    /**
     * Mirrors addEnumValue: the child link is dropped only when the helper reports that the value
     * was in the list.
     */
    protected boolean removeEnumValue(CPlusPlusEnumValue enumValue){
        tzl result = tzj.d(_enumValueList, enumValue);
        _enumValueList  = result.b();
        if(result.a()){
            removeChild(enumValue);
        }
        return result.a();
    }


    /**
     * Attributes that are not literals are removed, each with an unsupported-attribute warning;
     * flagged unnamed ones are dropped silently unless "generate-unnamed-attribute" is true. Both
     * lists are filled first and emptied afterwards, so the attribute list doesn't change during
     * iteration.
     */
    public void removeInvalidAttributes(Map property){
        // Concatenating with "" turns a null setting into "null", which parses as false, so
        // unnamed attributes are removed by default.
        boolean isGennerateUnnamedAttribute = Boolean.valueOf(property.get("generate-unnamed-attribute")+"").booleanValue();
        List errorAttributes = tzj.d();
        List unnamedAttributes = tzj.d();


        for(Iterator iter = attributeIterator(); iter.hasNext();){
            CPlusPlusAttribute attr = (CPlusPlusAttribute) iter.next();
            if(!(attr instanceof CPlusPlusEnumValue)){
                errorAttributes = tzj.b(errorAttributes, attr).b();
            }
            if(!isGennerateUnnamedAttribute && tzj.a((Object) attr.getName())){
                unnamedAttributes = tzj.b(unnamedAttributes, attr).b();
            }
        }


        while(!errorAttributes.isEmpty()){
            TemplateAttribute attr = (TemplateAttribute) errorAttributes.remove(0);
            removeAttribute(attr);
            CPlusPlusWarning warning = new CPlusPlusUnsupportAttributeWarning(this,(CPlusPlusAttribute)attr);
            getFactory().notifyErrorOccurred(warning.getMessage(), attr, warning);
        }

        while(!unnamedAttributes.isEmpty()){
            TemplateAttribute attr = (TemplateAttribute) unnamedAttributes.remove(0);
            removeAttribute(attr);
        }

    }


    /**
     * Every operation is collected and removed, each with an unsupported-operation warning, so an
     * enum never keeps an operation; the property map is not read.
     */
    public void removeInvalidOperations(Map property){

        List errorOperations = tzj.d();

        for(Iterator iter = operationIterator(); iter.hasNext();){
            CPlusPlusOperation operation = (CPlusPlusOperation) iter.next();
            errorOperations = tzj.b(errorOperations, operation).b();
        }
        while(!errorOperations.isEmpty()){
            TemplateOperation operation = (TemplateOperation) errorOperations.remove(0);
            removeOperation(operation);
            CPlusPlusWarning warning = new CPlusPlusUnsupportOperationWarning(this,(CPlusPlusOperation)operation);
            getFactory().notifyErrorOccurred(warning.getMessage(), operation, warning);
        }

    }

    /**
     * Fixed keyword text with a trailing space, independent of the model and the properties.
     */
    public String t_getInterface(){
        return "enum ";
    }

}
