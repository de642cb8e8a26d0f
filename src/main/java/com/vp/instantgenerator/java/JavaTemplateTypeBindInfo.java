/*
 * Renders a bound generic type as Java source text: the bound type's name followed by an
 * angle-bracketed, comma-separated list of its arguments. Each argument is a
 * JavaTemplateTypeBindDetails that receives the same property map, contributes its wildcard prefix
 * and then calls back into its own JavaTemplateTypeBindInfo. Nesting such as Map<String, ? extends
 * List<Integer>> is therefore built recursively. t_prepare must be called before rendering. The
 * JavaClass overloads differ only in naming class-typed bindings through JavaUtilities relative to
 * the given class.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindDetails;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;

import java.util.Iterator;
import java.util.Map;

import v.bcia;

public class JavaTemplateTypeBindInfo extends TemplateTemplateTypeBindInfo implements IJavaTemplateConstant
{
    
    /**
     * Set by t_prepare and handed unchanged to every argument during rendering.
     */
    private Map _property;
    
    public JavaTemplateTypeBindInfo(TemplateModelFactory factory, bcia obj)
    {
        super(factory, obj);
    }
    
    protected boolean addDetails(TemplateTemplateTypeBindDetails details)
    {
        return super.addDetails(details);
    }
    
    protected boolean removeDetails(TemplateTemplateTypeBindDetails details)
    {
        return super.removeDetails(details);
    } 
    
    protected void setBindedType(ITemplateClass_TemplateDataType type)
    {
        super.setBindedType(type);
    }
    
    
    /**
     * Returns "" when no type is bound, so the output then starts directly with any argument list.
     */
    public String t_getBindedTypeName()
    {
        String s = "";
        ITemplateClass_TemplateDataType bindedType = getBindedType();
        if (bindedType != null)
            s = bindedType.getName();
        return s;
    }
    
    public String t_getBindedTypeName(JavaClass javaclass)
    {
        String s = "";
        ITemplateClass_TemplateDataType bindedType = getBindedType();
        if (bindedType != null)
        {
            // Only JavaClass bindings go through JavaUtilities.getUsedImportClassname; other data
            // types use their plain name.
            if (bindedType instanceof JavaClass)
                s = JavaUtilities.getUsedImportClassname(javaclass, (JavaClass) bindedType);
            else
                s = bindedType.getName();
        }
        return s;
    }
    
    public String t_getDetails()
    {
        String s = "";
        Map property = t_getProperty();
        // Same gate as in JavaTemplateTypeBindDetails: "version" must parse to 1 and
        // "java-template" must equal "true", ignoring case, or nothing is rendered.
        if (1 == Byte.parseByte((String) property.get("version")) && Boolean.valueOf((String) property.get("java-template")).booleanValue())
        {
            int i = 0;
            JavaTemplateTypeBindDetails jtti;
            // The update clause runs after the body, so each argument's wildcard is appended
            // before its type text. i counts arguments, so the first opens "<" and later ones add
            // ", ". Two arguments, String and a code-2 Number, build "<String" then ", ? extends
            // Number", closed below to "<String, ? extends Number>".
            for (Iterator iterator = detailsIterator(); iterator.hasNext(); s += jtti.t_getArguments())
            {
                jtti = (JavaTemplateTypeBindDetails) iterator.next();
                if (i == 0)
                    s += "<";
                else
                if (i > 0)
                    s += ", ";
                // This must come before t_getWildcard and the update-clause t_getArguments call,
                // since both read the map.
                jtti.t_prepare(property);
                s += jtti.t_getWildcard();
                i++;
            }
            // With no arguments no brackets are written, so a plain type renders as just its name.
            if (i > 0)
                s += ">";
        }
        return s;
    }
    
    public String t_getDetails(JavaClass javaclass)
    {
        String s = "";
        Map property = t_getProperty();
        if (1 == Byte.parseByte((String) property.get("version")) && Boolean.valueOf((String) property.get("java-template")).booleanValue())
        {
            int i = 0;
            JavaTemplateTypeBindDetails jtti;
            // Same loop as above, passing javaclass down so nested names resolve against the same
            // class.
            for (Iterator iterator = detailsIterator(); iterator.hasNext(); s += jtti.t_getArguments(javaclass))
            {
                jtti = (JavaTemplateTypeBindDetails) iterator.next();
                if (i == 0)
                    s += "<";
                else
                if (i > 0)
                    s += ", ";
                jtti.t_prepare(property);
                s += jtti.t_getWildcard();
                i++;
            }
            if (i > 0)
                s += ">";
        }
        return s;
    }


    public Map t_getProperty()
    {
        return _property;
    }


    public void t_prepare(Map property)
    {
        _property = property;
    }

}
