/*
 * Represents a Delphi operation parameter and renders its parts for a signature: the const or var
 * prefix, the prefixed names, a type name with "Array Of" for each "[]" pair, and a default value.
 * Comparisons put this parameter's type onto the target while the superclass check runs, then
 * compare the rendered Delphi type names. Most t_ methods read the property map set by t_prepare,
 * and clones receive the same map.
 */
package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.ModelInfo;
import v.Util;

public class DelphiParameter extends CodeParameter implements IDelphiTemplateConstant
{
    public DelphiParameter(TemplateModelFactory factory, ModelInfo modelInfo)
    {
        super(factory, modelInfo);
    }

    /**
     * When a property map is present, the target temporarily gets this parameter's type and bind
     * info, so the superclass comparison cannot differ on them. Equality of type is then decided
     * by the rendered type names below.
     */
    protected boolean equalsObjectInternal(ITemplateObject aTarget_notNull)
    {
        DelphiParameter target = (DelphiParameter) aTarget_notNull;

        Map property = t_getProperty();
        ITemplateClass_TemplateDataType oldType = null;
        TemplateTemplateTypeBindInfo oldTemplateTypeBindInfo = null;
        if (property != null)
        {
            oldType = target.getType();
            oldTemplateTypeBindInfo = target.getTemplateTypeBindInfo();
            // Only the type and bind info are restored afterwards, so the target keeps this
            // parameter's property map.
            target.t_prepare(property);
            target.setType(getType());
            target.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
        }
        boolean returnValue = false;
        try
        {
            returnValue = super.equalsObjectInternal(aTarget_notNull) && Util.equals(getTypeModifier(), target.getTypeModifier());
        }
        finally
        {
            // The finally block puts the target's original type back even when the superclass
            // comparison throws.
            if (property != null)
            {
                target.setType(oldType);
                target.setTemplateTypeBindInfo(oldTemplateTypeBindInfo);
            }
        }
        // Two parameters with different type objects still count as equal when both render the
        // same Delphi type name, for example "Integer".
        returnValue = (returnValue ? Util.equals(t_getTypeName(), target.t_getTypeName()) : returnValue);
        return returnValue;
    }
    
    /**
     * This is the same swap-and-restore as equalsObjectInternal, but around the superclass's
     * name-only comparison.
     */
    protected boolean equalsObjectNameOnlyInternal(ITemplateObject aTarget_notNull)
    {
        DelphiParameter target = (DelphiParameter) aTarget_notNull;

        Map property = t_getProperty();
        ITemplateClass_TemplateDataType oldType = null;
        TemplateTemplateTypeBindInfo oldTemplateTypeBindInfo = null;
        if (property != null)
        {
            oldType = target.getType();
            oldTemplateTypeBindInfo = target.getTemplateTypeBindInfo();
            target.t_prepare(property);
            target.setType(getType());
            target.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
        }
        boolean returnValue = false;
        try
        {
            returnValue = super.equalsObjectNameOnlyInternal(aTarget_notNull) && Util.equals(getTypeModifier(), target.getTypeModifier());
        }
        finally
        {
            if (property != null)
            {
                target.setType(oldType);
                target.setTemplateTypeBindInfo(oldTemplateTypeBindInfo);
            }
        }
        returnValue = (returnValue ? Util.equals(t_getTypeName(), target.t_getTypeName()) : returnValue);
        return returnValue;
    }
    
    protected ITemplateObject prepareCloneObject(boolean recurse, Map clonedObjectTable)
    {
        // The clone receives the same property map reference, so its t_ methods can be called
        // without another t_prepare.
        ITemplateObject target = super.prepareCloneObject(recurse, clonedObjectTable);
        ((DelphiParameter)target).t_prepare(_property);
        return target;
    }

    protected void setDirection(String direction)
    {
        super.setDirection(direction);
    }

    protected void setName(String name)
    {
        super.setName(name);
    }

    protected void setType(ITemplateClass_TemplateDataType value)
    {
        super.setType(value);
    }

    protected void setTypeModifier(String typeModifier)
    {
        super.setTypeModifier(typeModifier);
    }

    /**
     * After this call, const is true if either const or final was set, and final is then copied
     * from const, so the two flags always end up equal.
     */
    public void setValuesByLanguagesOrder()
    {
        super.setValuesByLanguagesOrder();
        setConst(isConst() || isFinal());
        setFinal(isConst());        
    }
    
    /**
     * The attribute-prefix property is put in front of the simple name.
     */
    public String t_getAttributeName()
    {
        return DelphiUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("attribute-prefix"));
    }
    
    /**
     * Returns "" when there is no default. Text gives " = " plus its name, and other objects give
     * " = " plus their name. Attributes and operations are qualified with the declaring class's
     * full name only when that class differs from this parameter's class.
     */
    public String t_getDefaultValue()
    {
        ITemplateObject defaultValueObject = getDefaultValue();
        String value = null;
        if (Util.isEmpty(defaultValueObject))
        {
            value = "";
        }
        else if (defaultValueObject instanceof TemplateText)
        {
            TemplateText templateText = (TemplateText)defaultValueObject;
            if (Util.isEmpty(templateText.getName()))
            {
                value = "";
            }
            else
            {
                value = " = " + templateText.getName();
            }
        }
        else if (defaultValueObject instanceof DelphiAttribute)
        {
            DelphiAttribute templateAttribute = (DelphiAttribute)defaultValueObject;
            Map property = t_getProperty();
            String backupClassMode = templateAttribute.t_getClassMode();
            try
            {
                // The class mode is switched to "INTERFACE" for the accessibility check and the
                // naming, and the finally block always restores the previous mode.
                templateAttribute.t_prepare("INTERFACE", property);
                if (DelphiUtilities.isAccessible(this, templateAttribute))
                {
                    // Assumes this parameter belongs to a DelphiOperation that sits inside a
                    // DelphiClass.
                    DelphiClass definitionClass = (DelphiClass)((DelphiOperation)getParent()).getParent();
                    DelphiClass implementingClass = (DelphiClass)templateAttribute.getParent();
                    boolean equalsClasses = definitionClass.equals(implementingClass);
                    if (equalsClasses)
                    {
                        value = " = " + templateAttribute.t_getAttributeName();
                    }
                    else
                    {
                        // The other class is prepared with this parameter's map so that its full
                        // name can be rendered.
                        implementingClass.t_prepare(property);
                        String classNameOfImplementing = implementingClass.t_getFullName();
                        value = " = " + classNameOfImplementing + "." + templateAttribute.t_getAttributeName();
                    }
                }
                else
                {
                    // A default the parameter cannot reach is kept as a Delphi brace comment, for
                    // example "{* = FCount *}", instead of as code.
                    value = "{* = " + templateAttribute.t_getAttributeName() + " *}";
                }
            }
            finally
            {
                templateAttribute.t_prepare(backupClassMode, property);
            }
        }
        else if (defaultValueObject instanceof DelphiOperation)
        {
            DelphiOperation templateOperation = (DelphiOperation)defaultValueObject;
            Map property = t_getProperty();
            String backupClassMode = templateOperation.t_getClassMode();
            try
            {
                templateOperation.t_prepare("INTERFACE", property);
                if (DelphiUtilities.isAccessible(this, templateOperation))
                {
                    DelphiClass definitionClass = (DelphiClass)((DelphiOperation)getParent()).getParent();
                    DelphiClass implementingClass = (DelphiClass)templateOperation.getParent();
                    boolean equalsClasses = definitionClass.equals(implementingClass);
                    if (equalsClasses)
                    {
                        value = " = " + templateOperation.t_getName() + "()";
                    }
                    else
                    {
                        implementingClass.t_prepare(property);
                        String classNameOfImplementing = implementingClass.t_getFullName();
                        value = " = " + classNameOfImplementing + "." + templateOperation.t_getName() + "()";
                    }
                }
                else
                {
                    value = "{* = " + templateOperation.t_getName() + "() *}";
                }
            }
            finally
            {
                templateOperation.t_prepare(backupClassMode, property);
            }
        }
        else
        {
            value = " = " + defaultValueObject.getName();
        }
        return value;
    }
    
    public String t_getLowerName()
    {
        return DelphiUtilities.firstLower(t_getSimpleName());
    }
    
    public String t_getParameterName()
    {
        return DelphiUtilities.addPrefix(t_getSimpleName(), (String)t_getProperty().get("parameter-prefix"));
    }

    /**
     * const parameters get "const ". Otherwise "in" gets no prefix, and every other direction,
     * including a missing one, gets "var ".
     */
    public String t_getPrefix()
    {
        String value = null;
        if (!isConst())
        {
            String direction = getDirection();
            if ("in".equals(direction))
            {
                value = "";
            }
            else if ("inout".equals(direction))
            {
                value = "var ";
            }
            else if ("out".equals(direction))
            {
                value = "var ";
            }
            else if ("return".equals(direction))
            {
                value = "var ";
            }
            else
            {
                value = "var ";            
            }
        }
        else
        {
            value = "const "; 
        }
        return value;
    }
    
    private Map _property;

    public Map t_getProperty()
    {
        return _property;
    }

    /**
     * The attribute-prefix, not the parameter-prefix, is stripped from the model name.
     */
    public String t_getSimpleName()
    {
        return DelphiUtilities.removePrefix(getName(), (String)t_getProperty().get("attribute-prefix"));
    }

    /**
     * Falls back to the "default-parameter-type" property when the type is missing or unnamed, and
     * then to "". Each leading "[]" pair in the type modifier wraps the name once. For example,
     * "Integer" with "[][]" gives "Array Of Array Of Integer".
     */
    public String t_getTypeName()
    {
        ITemplateClass_TemplateDataType type = getType();
        String name = (type != null ? type instanceof DelphiClass ? ((DelphiClass)type).t_getFullName() : type.getName() : "");
        if (Util.isEmpty(name))
        {
            name = (String)t_getProperty().get("default-parameter-type");
            if (Util.isEmpty(name))
            {
                name = "";
            }
        }
        if (!Util.isEmpty(name))
        {
            String typeModifier = getTypeModifier();
            // A modifier of odd length, or one that contains any pair other than "[]" (such as
            // "[]xy"), resets the count to 0 and leaves the name unwrapped.
            if (!Util.isEmpty(typeModifier) && (typeModifier.length() % 2) == 0)
            {
                int count = 0;
                for (int i=1; i<typeModifier.length(); i+=2)
                {
                    if (typeModifier.substring(i-1, i+1).equals("[]"))
                    {
                        count++;
                    }
                    else
                    {
                        count = 0;
                        break;
                    }
                }
                for (int i=0; i<count; i++)
                {
                    name = "Array Of " + name;
                }
            }
        }
        return name;
    }
    
    /**
     * The colon is emitted only when there is a type name, so untyped parameters render without a
     * dangling ":".
     */
    public String t_getTypeNamePrefix()
    {
        return (Util.isEmpty(t_getTypeName()) ? "" : ":");
    }
    
    public String t_getUpperName()
    {
        return DelphiUtilities.firstUpper(t_getSimpleName());
    }

    /**
     * Must be called before the t_ methods that read properties.
     */
    public void t_prepare(Map property)
    {
        _property = property;
    }
}
