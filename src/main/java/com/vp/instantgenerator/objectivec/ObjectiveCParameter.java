/*
 * Adds Objective-C rules to a code parameter: equality also compares the type modifier and the
 * resolved type name, and the helpers turn the name and type into declaration text. That text
 * follows a stored property map: attribute and parameter prefixes, a default type, and whether
 * non-built-in types are written as "id". Every t_ helper dereferences that map, so t_prepare must
 * be called first.
 */
package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.bcia;
import v.tzj;

public class ObjectiveCParameter  extends CodeParameter implements IObjectiveCTemplateConstant
{
    public ObjectiveCParameter(TemplateModelFactory factory,bcia model)
    {
        super(factory,model);
    }
    
    /**
     * Before the base check, this parameter's map, type and bind info are copied onto the other
     * parameter. The base comparison then sees equal types, and type is judged only by
     * t_getTypeName at the end. The finally restores only type and bind info, so the other
     * parameter keeps this map afterwards. obj must be an ObjectiveCParameter.
     */
    protected boolean equalsObjectInternal(ITemplateObject obj)
    {
        ObjectiveCParameter templateParameter=(ObjectiveCParameter)obj;
        
        Map property=this.t_getProperty();
        
        ITemplateClass_TemplateDataType type=null;
        TemplateTemplateTypeBindInfo templateTypeBindInfo=null;
        
        // With no stored map, nothing is swapped and the base check compares the two real types.
        if(property!=null)
        {
            type=templateParameter.getType();
            templateTypeBindInfo=templateParameter.getTemplateTypeBindInfo();
            templateParameter.t_prepare(property);
            templateParameter.setType(this.getType());
            templateParameter.setTemplateTypeBindInfo(this.getTemplateTypeBindInfo());
        }
        try
        {
            
            // Both the base check and equal type modifiers must hold before the type names are
            // compared.
            if(!(super.equalsObjectInternal(obj) && tzj.a(this.getTypeModifier(),templateParameter.getTypeModifier())))
            {
                return false;
            }
        }
        finally
        {
            
            if(property!=null)
            {
                templateParameter.setType(type);
                templateParameter.setTemplateTypeBindInfo(templateTypeBindInfo);
            }
        }
        
        return tzj.a(this.t_getTypeName(),templateParameter.t_getTypeName());
    }
    
    /**
     * Same swap-and-restore pattern as equalsObjectInternal, but on top of the name-only base
     * comparison.
     */
    protected boolean equalsObjectNameOnlyInternal(ITemplateObject obj)
    {
        ObjectiveCParameter templateParameter=(ObjectiveCParameter)obj;
        
        Map property=this.t_getProperty();
        
        ITemplateClass_TemplateDataType type=null;
        TemplateTemplateTypeBindInfo templateTypeBindInfo=null;
        
        if(property!=null)
        {
            type=templateParameter.getType();
            templateTypeBindInfo=templateParameter.getTemplateTypeBindInfo();
            templateParameter.t_prepare(property);
            templateParameter.setType(this.getType());
            templateParameter.setTemplateTypeBindInfo(this.getTemplateTypeBindInfo());
        }
        try
        {
            
            if(!(super.equalsObjectNameOnlyInternal(obj) && tzj.a(this.getTypeModifier(),templateParameter.getTypeModifier())))
            {
                return false;
            }
        }
        finally
        {
            
            if(property!=null)
            {
                templateParameter.setType(type);
                templateParameter.setTemplateTypeBindInfo(templateTypeBindInfo);
            }
        }
        
        return tzj.a(this.t_getTypeName(),templateParameter.t_getTypeName());
    }
    
    protected ITemplateObject prepareCloneObject(boolean recurse,Map alreadyCloneObject)
    {
        ObjectiveCParameter clone=(ObjectiveCParameter)super.prepareCloneObject(recurse,alreadyCloneObject);
        // The clone receives the same map reference, not a copy, so later changes to that map
        // affect both objects.
        clone.t_prepare(_property);
        return clone;
    }
    
    protected void setName(String name)
    {
        super.setName(name);
    }
    
    protected void setType(ITemplateClass_TemplateDataType type)
    {
        super.setType(type);
    }
    
    protected void setTypeModifier(String typeModifier)
    {
        super.setTypeModifier(typeModifier);
    }
    
    //// Internal used method ////
    private Map _property; // Contain properties used in language specified by this class
    public Map t_getProperty()
    {
        return _property;
    }
    
    public void t_prepare(Map property)
    {
        _property=property;
    }
    
    /**
     * Const is set first, then final is copied from it, so both end up as const OR final. Example:
     * const false and final true become const true, final true.
     */
    public void setValuesByLanguagesOrder() // Change value of this parameter according to language's order
    {
        super.setValuesByLanguagesOrder();
        
        this.setConst(this.isConst()||this.isFinal());
        this.setFinal(this.isConst());
    }
    
    /**
     * Built from t_getSimpleName, which removes the attribute prefix from the raw name before
     * addPrefix puts the prefix on.
     */
    public String t_getAttributeName() // Get name of this parameter used as attribute name
    {
        Map property=this.t_getProperty();
        return ObjectiveCUtilities.addPrefix(this.t_getSimpleName(),(String)property.get("attribute-prefix"));
    }
    
    public String t_getLowerName() // Get name of this parameter with its first letter in lowercase
    {
        return ObjectiveCUtilities.firstLower(this.t_getSimpleName());
    }
    
    /**
     * Uses the same prefix-stripped name as t_getAttributeName, but adds "parameter-prefix"
     * instead.
     */
    public String t_getParameterName() // Get name of this parameter used as parameter's name
    {
        Map property=this.t_getProperty();
        return ObjectiveCUtilities.addPrefix(this.t_getSimpleName(),(String)property.get("parameter-prefix"));
    }
    
    public String t_getSimpleName()
    {
        Map property=this.t_getProperty();
        String lastedName=ObjectiveCUtilities.removePrefix(this.getName(),(String)property.get("attribute-prefix"));
        return lastedName;
    }
    
    /**
     * A non-empty modifier gets a trailing space to separate it from the name. Example: "const"
     * becomes "const ". An empty modifier, or a void type name, yields "".
     */
    public String t_getTypeModifier()
    {
        String typeModifier=this.getTypeModifier();
        if(!("".equals(typeModifier)) && !tzj.a((Object)typeModifier) && !ObjectiveCUtilities.isVoidType(this.t_getTypeName()))
        {
            typeModifier+=" ";
        }
        else
        {
            typeModifier="";
        }
        return typeModifier;
    }
    
    /**
     * A missing or void type falls back to "default-parameter-type", then to "". Unless explicit
     * types are enabled, any name that is neither built-in nor a Foundation class becomes "id".
     * Example: "Person" gives "id", but stays "Person" when the flag is "true".
     */
    public String t_getTypeName()
    {
        Map property=this.t_getProperty();
        // new Boolean(String) is true only for "true" in any letter case, so a missing entry means
        // types are replaced by "id".
        boolean explicitTypeInDeclaration=new Boolean((String)property.get("explicit-type-in-declaration")).booleanValue();
        
        ITemplateClass_TemplateDataType type=this.getType();
        String typeName=(type!=null) ? type.getName() : "";
        if(tzj.a((Object)typeName) || ObjectiveCUtilities.isVoidType(typeName))
        {
            typeName=(String)property.get("default-parameter-type");
            if(tzj.a((Object)typeName))
            {
                typeName="";
            }
        }
        //if not explicitTypeInDeclaration, use id instead.
        if(!explicitTypeInDeclaration)
        {
            if(!(ObjectiveCUtilities.isBuildinDatatype(typeName) || ObjectiveCUtilities.isFoundationClass(typeName)))
            {
                typeName="id";
            }
        }
        return typeName;
    }
    
    public String t_getUpperName() // Get name of this parameter with its first letter in uppercase
    {
        return ObjectiveCUtilities.firstUpper(this.t_getSimpleName());
    }
}
