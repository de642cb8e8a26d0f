/*
 * Renders one argument of a Java generic type reference as text: a wildcard prefix, then the bound
 * type and its own nested arguments. It renders only when the property map has "version" parsing
 * to 1 and "java-template" reading as true. t_prepare stores that map and must be called before
 * any t_get method, as JavaTemplateTypeBindInfo.t_getDetails does for each argument.
 * t_getArguments then hands the same map to the nested JavaTemplateTypeBindInfo, so rendering
 * recurses through nested generics.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindDetails;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;

import java.util.Map;

import v.bcia;

public class JavaTemplateTypeBindDetails extends TemplateTemplateTypeBindDetails implements IJavaTemplateConstant
{
    
    /**
     * Property map from the last t_prepare call; it stays null until then, and every t_get method
     * reads it directly.
     */
    private Map _property;
    
    public JavaTemplateTypeBindDetails(TemplateModelFactory factory, bcia obj)
    {
        super(factory, obj);
    }
    
    protected void setArguments(TemplateTemplateTypeBindInfo ttti)
    {
        super.setArguments(ttti);
    }
    
    public String t_getArguments()
    {
        String s = "";
        Map property = t_getProperty();
        // A missing or non-numeric "version" makes Byte.parseByte throw. A missing "java-template"
        // reads as false through Boolean.valueOf and yields the empty string.
        if (1 == Byte.parseByte((String) property.get("version")) && Boolean.valueOf((String) property.get("java-template")).booleanValue())
        {
            JavaTemplateTypeBindInfo jtti = (JavaTemplateTypeBindInfo) getArguments();
            if (jtti != null)
            {
                // The nested info needs the map before rendering, because its t_getDetails reads
                // it.
                jtti.t_prepare(property);
                s += jtti.t_getBindedTypeName();
                s += jtti.t_getDetails();
            }
        }
        return s;
    }
    
    /**
     * Same as t_getArguments() except that the javaclass is passed down, so class-typed bindings
     * are named as seen from that class.
     */
    public String t_getArguments(JavaClass javaclass)
    {
        String s = "";
        Map property = t_getProperty();
        if (1 == Byte.parseByte((String) property.get("version")) && Boolean.valueOf((String) property.get("java-template")).booleanValue())
        {
            JavaTemplateTypeBindInfo jtti = (JavaTemplateTypeBindInfo) getArguments();
            if (jtti != null)
            {
                jtti.t_prepare(property);
                s += jtti.t_getBindedTypeName(javaclass);
                s += jtti.t_getDetails(javaclass);
            }
        }
        return s;
    }

    public Map t_getProperty()
    {
        return _property;
    }


    public String t_getWildcard()
    {
        String s = "";
        Map property = t_getProperty();
        if (1 == Byte.parseByte((String) property.get("version")) && Boolean.valueOf((String) property.get("java-template")).booleanValue())
        {
            // Code 1 gives "?", 2 gives "? extends " and 3 gives "? super ", while any other code
            // gives "". The trailing space lets the type text follow, e.g. code 2 with a bound
            // Number renders as "? extends Number".
            switch (getWildcard())
            {
            default:
                break;
            case 1:
                s = "?";
                break;
            case 2:
                s = "? extends ";
                break;
            case 3:
                s = "? super ";
                break;
            }
        }
        return s;
    }

    public void t_prepare(Map property)
    {
        _property = property;
    }

}
