/*
 * Turns an association class into ActionScript attributes and accessor operations, once for its
 * FROM end and once for its TO end. t_prepare stores the current mode and the generation property
 * map in shared fields, and every mode-dependent t_ getter reads them, so t_prepare must run
 * before those getters. The ends are found through whichever of the class's own from or to
 * elements is a TemplateAssociation. Each generated operation carries an OperationReferenceImpl
 * that calls t_prepare again with its mode when it is rendered, so template-side getters see the
 * right end.
 */
package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationClass;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.awuh;
import v.bcia;
import v.tzj;

public class ActionScriptAssociationClass extends TemplateAssociationClass 
	implements com.vp.instantgenerator.actionscript.IActionScriptTemplateConstant 
{

    /**
     * Allowed values for _mode; any other mode makes the end getters return null or "" and makes
     * t_isNaviable false.
     */
    public final static String MODE_FROM = "FROM";
    public final static String MODE_TO   = "TO";
    
    /**
     * Current end mode, set only by t_prepare and overwritten on each call, so every t_ getter
     * answers for whichever mode was prepared last.
     */
    private String _mode;
    /**
     * Property map from the last t_prepare, read for "attribute-prefix", "parameter-prefix",
     * "generate-unnamed-attribute" and "unnamed-attribute"; it must be set before t_getSimpleName
     * and the name getters run.
     */
    private Map    _property;

    public ActionScriptAssociationClass (TemplateModelFactory templatemodelfactory, bcia associationclass)
    {
        super(templatemodelfactory, associationclass);
    }
    
    /**
     * Prepares each mode in turn and adds one attribute per navigable end, so the result holds
     * zero, one or two attributes, each named after its end and typed by the element at that end.
     */
    public ActionScriptAttribute[] p_getAttributes(ActionScriptClass ascElement, Map property)
    {
        List attributes = tzj.d();
        
        ITemplateModelConverter   modelConverter = getModelConverter();
        
        String[] mods = { ActionScriptAssociationClass.MODE_FROM, ActionScriptAssociationClass.MODE_TO };
        
        for (int m = 0; m < mods.length; m++)
        {
            t_prepare(mods[m], property);
            
            if (t_isNaviable())
            {
                // Check names of the owning class's attributes, rebuilt for each mode, let
                // t_getSimpleName pick a generated name that does not clash with an existing
                // attribute.
                List names = tzj.d();
            
                for (Iterator an = ascElement.attributeIterator(); an.hasNext();)
                {
                    TemplateAttribute tAttribute = (TemplateAttribute) an.next();
                
                    tzj.b(names, ActionScriptUtilities.getAttributeCheckName(tAttribute.getName(), property));
                }

                ActionScriptAttribute tAttribute = (ActionScriptAttribute) getFactory().construct(new EmptyMetaModelElement("Attribute"));
            
                tAttribute.setDocumentation(getDocumentation());
                // t_getSimpleName may invent a name for an unnamed end and store it on the end and
                // in names.
                tAttribute.setName(t_getSimpleName(names));
                tAttribute.setType((ITemplateClass_TemplateDataType) t_getEndElement());
                
                // t_getEndVisibility gives the end's visibility with a trailing space, such as
                // "private ", or "" when there is none.
                String simpleVisibility = ActionScriptUtilities.getSimpleVisibility(t_getEndVisibility());
                
                tAttribute.setVisibility(modelConverter.convertVisibility(tAttribute, simpleVisibility, property));
            
                attributes = tzj.b(attributes, tAttribute).b();
            }
        }
        
        return (ActionScriptAttribute[]) tzj.a(attributes, ActionScriptAttribute.class);
    }
    
    public ActionScriptOperation[] p_getOperations(ActionScriptClass ascElement, Map property)
    {
        List operations = tzj.d();

        // Byte.parseByte throws NumberFormatException when "version" is missing, not a number, or
        // outside -128..127.
        int version = Byte.parseByte((String) property.get("version"));

        String[] mods = { ActionScriptAssociationClass.MODE_FROM, ActionScriptAssociationClass.MODE_TO };
        
        for (int m = 0; m < mods.length; m++)
        {
            t_prepare(mods[m], property);
            
            if (t_isNaviable())
            {
                List names = tzj.d();
                
                for (Iterator an = ascElement.attributeIterator(); an.hasNext();)
                {
                    TemplateAttribute att = (TemplateAttribute) an.next();
                
                    tzj.b(names, ActionScriptUtilities.getAttributeCheckName(att.getName(), property));
                }

                // For each navigable end a setter and a getter are added, so the result holds
                // zero, two or four operations.
                ActionScriptOperation setter = (ActionScriptOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
                
                // version 0 names the accessors setXxx/getXxx, other versions use "set xxx"/"get xxx"
                if (version == 0) 
                    setter.setName(ActionScriptUtilities.concatName("set", t_getUpperName(names)));
                else
                    setter.setName(ActionScriptUtilities.concatName("set ", t_getSimpleName(names)));
                
                setter.setVisibility("public");
                // The setter's return type is a text type named "void" built by the factory, not a
                // model class.
                setter.setReturnType((ITemplateClass_TemplateDataType) getFactory().construct("void", "void", TemplateTextType.class));
                
                // The single parameter is named after the end and typed by the element at that
                // end.
                ActionScriptParameter tParameter = (ActionScriptParameter) getFactory().construct(new EmptyMetaModelElement("Parameter"));
                
                tParameter.setName(t_getSimpleName(names));
                tParameter.setType((ITemplateClass_TemplateDataType) t_getEndElement());
                
                setter.addParameter(tParameter);
            
                operations = tzj.b(operations, setter).b();

                // Recording the mode lets rendering call t_prepare for this end again; otherwise
                // the template would see the last prepared mode, which is TO after this loop.
                setter.setReference(new OperationReferenceImpl(mods[m], "ActionScriptAssociationClass_Set.vm"));

                ActionScriptOperation getter = (ActionScriptOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
                
                if (version == 0)
                    getter.setName(ActionScriptUtilities.concatName("get", t_getUpperName(names)));
                else
                    getter.setName(ActionScriptUtilities.concatName("get ", t_getSimpleName(names)));
                
                getter.setVisibility("public");
                // The getter returns the element at the current end.
                getter.setReturnType((ITemplateClass_TemplateDataType) t_getEndElement());
                
                operations = tzj.b(operations, getter).b();

                getter.setReference(new OperationReferenceImpl(mods[m], "ActionScriptAssociationClass_Get.vm"));
            }
        }
        
        return (ActionScriptOperation[]) tzj.a(operations, ActionScriptOperation.class);
    }
    
    protected void setName(String s)
    {
        super.setName(s);
    }    

    /**
     * Passes a new empty list, so a generated name is checked only against itself, then adds the
     * "attribute-prefix" property value.
     */
    public String t_getAttributeName()
    {
        return ActionScriptUtilities.addPrefix(t_getSimpleName(tzj.d()), (String) t_getProperty().get("attribute-prefix"));
    }
    
    public String t_getDocumentation()
    {
        String ret = getDocumentation();
        
        return (tzj.a((Object) ret)) ? "" : ((ret + tzj.g()));
    }

    /**
     * Puts prefix before each line of the documentation, separating lines with tzj.g() and adding
     * one more at the end; for lines "a" and "b" with prefix "* " this gives "* a", separator, "*
     * b", separator.
     */
    public String t_getDocumentation(String prefix)
    {
        String ret = t_getDocumentation();
        
        if (tzj.a((Object) ret))
            ret = "";
        else
        {
            String lines[] = tzj.d(ret);
            ret            = "";
            
            for (int i = 0; i < lines.length; i++)
            {
                // The first line gets no separator; each later line is appended to what has been
                // built so far.
                String lineprefix = (i == 0) ? "" : (ret + tzj.g());
                
                ret = lineprefix + prefix + lines[i];
            }

            ret += tzj.g();
        }
        
        return ret;
    }

    /**
     * Chooses the from or to end by the current mode; an unknown or unset mode gives null.
     */
    public TemplateAssociationEnd t_getEnd()
    {
        if (ActionScriptAssociationClass.MODE_FROM.equals(t_getMode()))
            return t_getFromEnd();
        else if (ActionScriptAssociationClass.MODE_TO.equals(t_getMode()))
            return t_getToEnd();
        else 
            return null;
    }

    public ITemplateObject t_getEndElement()
    {
        if (ActionScriptAssociationClass.MODE_FROM.equals(t_getMode()))
            return t_getEndFromElement();
        else if (ActionScriptAssociationClass.MODE_TO.equals(t_getMode()))
            return t_getEndToElement();
        else 
            return null;
    }
    
    public String t_getEndElementName()
    {
        if (ActionScriptAssociationClass.MODE_FROM.equals(t_getMode()))
            return t_getEndFromElementName();
        else if (ActionScriptAssociationClass.MODE_TO.equals(t_getMode()))
            return t_getEndToElementName();
        else 
            return "";
    }
    
    /**
     * Checks the class's own from element first and falls back to its to element, taking the from
     * element of whichever is a TemplateAssociation; null when neither is.
     */
    public ITemplateObject t_getEndFromElement()
    {
        ITemplateObject ret = null;
        
        ITemplateObject fromEndObject = getFromElement();
        
        if (fromEndObject != null && fromEndObject instanceof TemplateAssociation)
        {
            ret = ((TemplateAssociation) fromEndObject).getFromElement();
        }
        else
        {
            fromEndObject = getToElement();
            
            if (fromEndObject != null && fromEndObject instanceof TemplateAssociation)
            {
                ret = ((TemplateAssociation) fromEndObject).getFromElement();
            }
        }
        
        return ret;
    }
    
    /**
     * Returns null when there is no element, whereas t_getEndElementName returns "" only for an
     * unknown mode.
     */
    public String t_getEndFromElementName()
    {
        ITemplateObject ret = t_getEndFromElement();
        
        if (ret != null)
        {
            return ret.getName();
        }
        
        return null;
    }
    
    /**
     * Same lookup as t_getEndFromElement, but takes the association's to element.
     */
    public ITemplateObject t_getEndToElement()
    {
        ITemplateObject ret = null;
        
        ITemplateObject fromEndObject = getFromElement();
        
        if (fromEndObject != null && fromEndObject instanceof TemplateAssociation)
        {
            ret = ((TemplateAssociation) fromEndObject).getToElement();
        }
        else
        {
            fromEndObject = getToElement();
            
            if (fromEndObject != null && fromEndObject instanceof TemplateAssociation)
            {
                ret = ((TemplateAssociation) fromEndObject).getToElement();
            }
        }
        
        return ret;
    }
    
    public String t_getEndToElementName()
    {
        ITemplateObject ret = t_getEndToElement();
        
        if (ret != null)
        {
            return ret.getName();
        }
        
        return null;
    }
    
    public String t_getEndVisibility()
    {
        if (ActionScriptAssociationClass.MODE_FROM.equals(t_getMode()))
            return t_getFromEndVisibility();
        else if (ActionScriptAssociationClass.MODE_TO.equals(t_getMode()))
            return t_getToEndVisibility();
        else 
            return "";
    }
    
    /**
     * Finds the association the same way as t_getEndFromElement and returns its from end, or null.
     */
    public TemplateAssociationEnd t_getFromEnd()
    {
        TemplateAssociationEnd ret = null;
        
        ITemplateObject fromEndObject = getFromElement();
        
        if (fromEndObject != null && fromEndObject instanceof TemplateAssociation)
        {
            ret = ((TemplateAssociation) fromEndObject).getFromEnd();
        }
        else
        {
            fromEndObject = getToElement();
            
            if (fromEndObject != null && fromEndObject instanceof TemplateAssociation)
            {
                ret = ((TemplateAssociation) fromEndObject).getFromEnd();
            }
        }
        
        return ret;
    }
    
    /**
     * A visibility of "public" becomes "public "; a missing end or a visibility that tzj.a accepts
     * gives "".
     */
    public String t_getFromEndVisibility()
    {
        String ret = "";
        
        TemplateAssociationEnd fromEnd = t_getFromEnd();
        
        if (fromEnd != null)
        {
            String visibility = fromEnd.getVisibility();
            
            ret = (tzj.a((Object) visibility)) ? "" : (visibility + " ");
        }
        
        return ret;
    }
    
    public String t_getLowerName(List names)
    {
        return ActionScriptUtilities.firstLower(t_getSimpleName(names));
    }

    public String t_getMode()
    {
        return _mode;
    }

    public String t_getParameterName()
    {
        return ActionScriptUtilities.addPrefix(t_getSimpleName(tzj.d()), (String) t_getProperty().get("parameter-prefix"));
    }

    /**
     * The parent is the class's own to element; t_isParentElementInterface tests it.
     */
    public ITemplateObject t_getParentElement()
    {
        return getToElement();
    }
    
    public Map t_getProperty()
    {
        return _property;
    }
    
    /**
     * Returns the current end's name with "attribute-prefix" removed, or "" when there is no end.
     * If that name is empty and unnamed attributes are enabled, the end element's name fills
     * "${classname}" in the "unnamed-attribute" format; for format "${classname}", element "Order"
     * and names already holding the check name of "Order", the loop tries "Order2", "Order3" and
     * so on.
     */
    public String t_getSimpleName(List names)
    {
        String ret = "";
        
        TemplateAssociationEnd end = t_getEnd();
        
        if (end != null)
        {
            ret = ActionScriptUtilities.removePrefix(end.getName(), (String) t_getProperty().get("attribute-prefix"));
            
            if (tzj.a((Object) ret))
            {
                ITemplateObject object = t_getEndElement();
                
                if (object != null)
                {
                    String objectName = object.getName();
                    
                    // Prefixing "" turns a missing property into "null", which Boolean.valueOf
                    // reads as false, so generation stays off unless the value is "true".
                    if (Boolean.valueOf("" + t_getProperty().get("generate-unnamed-attribute")).booleanValue())
                    {
                        String format = "" + t_getProperty().get("unnamed-attribute");

                        ret = tzj.a(format, "${classname}", objectName);
                        
                        String attname = ret;
                        String newatt  = ActionScriptUtilities.getAttributeCheckName(ret, t_getProperty());
                        
                        int count = 1;
                        
                        // The loop compares check names, while ret keeps the plain name that is
                        // stored and returned.
                        while (names.contains(newatt))
                        {
                            // The pre-increment makes the first retry suffix 2, not 1.
                            ret = attname + ++count;
                            
                            newatt = ActionScriptUtilities.getAttributeCheckName(ret, t_getProperty());
                        }
                        
			// Adding the name to names keeps later calls with the same list from reusing it; the
			// end is renamed too, so later lookups find it named and skip generation.
			tzj.b(names, ret);
                        
                        ((ActionScriptAssociationEnd) end).setName(ret);
                    }
                }
            }
        }
        
        return ret;
    }
    
    public TemplateAssociationEnd t_getToEnd()
    {
        TemplateAssociationEnd ret = null;
        
        ITemplateObject fromEndObject = getFromElement();
        
        if (fromEndObject != null && fromEndObject instanceof TemplateAssociation)
        {
            ret = ((TemplateAssociation) fromEndObject).getToEnd();
        }
        else
        {
            fromEndObject = getToElement();
            
            if (fromEndObject != null && fromEndObject instanceof TemplateAssociation)
            {
                ret = ((TemplateAssociation) fromEndObject).getToEnd();
            }
        }
        
        return ret;
    }
    
    public String t_getToEndVisibility()
    {
        String ret = "";
        
        TemplateAssociationEnd toEnd = t_getToEnd();
        
        if (toEnd != null)
        {
            String visibility = toEnd.getVisibility();
            
            ret = (tzj.a((Object) visibility)) ? "" : (visibility + " ");
        }
        
        return ret;
    }
    
    public String t_getUpperName(List names)
    {
        return ActionScriptUtilities.firstUpper(t_getSimpleName(names));
    }
    
    /**
     * This checks the from end, while t_isToNaviable checks the to end, so each mode has its own
     * navigability test.
     */
    public boolean t_isFromNaviable()
    {
        boolean ret = false;
        
        TemplateAssociationEnd fromEnd = t_getFromEnd();
        
        if (fromEnd != null)
        {
            int navigable = fromEnd.getNavigable();
            
            // NAVIGABLE_UNSPECIFIED counts as navigable, so only other navigable values turn this
            // end off.
            ret = navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
        }
        
        return ret;
    }

    /**
     * An end is used only if it is navigable in the current mode and has an element; an unknown
     * mode gives false.
     */
    public boolean t_isNaviable()
    {
        boolean ret = false;
        
        if (ActionScriptAssociationClass.MODE_FROM.equals(t_getMode()))
        {
            ret = t_isFromNaviable() && (t_getEndElement() != null);
        }
        else if (ActionScriptAssociationClass.MODE_TO.equals(t_getMode()))
        {
            ret = t_isToNaviable() && (t_getEndElement() != null);
        }
        
        return ret;
    }
    
    /**
     * Returns false when the parent is missing or is not an ActionScriptClass.
     */
    public boolean t_isParentElementInterface()
    {
        ITemplateObject parent = t_getParentElement();
        
        if (parent != null && parent instanceof ActionScriptClass)
        {
            return ((ActionScriptClass) parent).isInterface();
        }
        
        return false;
    }

    public boolean t_isToNaviable()
    {
        boolean ret = false;
        
        TemplateAssociationEnd toEnd = t_getToEnd();
        
        if (toEnd != null)
        {
            int navigable = toEnd.getNavigable();
            
            ret = navigable == TemplateAssociationEnd.NAVIGABLE || navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED;
        }
        
        return ret;
    }

    /**
     * Also revises this class's visibility through the model converter on each call, so it runs
     * once per mode.
     */
    public void t_prepare(String mode, Map property)
    {
        _mode     = mode;
        _property = property;
        
        try
        {
            setVisibility(getModelConverter().convertVisibility(this, getVisibility(), property));
        }
        catch (Throwable e)
        {
            // Any Throwable from the converter is reported to the factory and not rethrown, and
            // _mode and _property stay set, so generation goes on.
            getFactory().notifySignificantErrorOccurred(
                awuh.a().a("Error occurred while revising visibility of") +
                " \"" + getName() + "\"", this, e);
        }
    }
    

    /**
     * Inner class, so each reference is bound to this association class instance and keeps its own
     * mode, apart from the shared _mode.
     */
    class OperationReferenceImpl extends TemplateOperation.Reference
    {
        private final String _mode;
        
        public OperationReferenceImpl(String mode, String ref)
        {
            super(ref);
            
            _mode = mode;
        }
        
        public String getRefMode() { return _mode; }
        /**
         * Called before rendering, so that the getters below answer for this reference's end.
         */
        public void prepare(Map property) { t_prepare(_mode, property); }
        public ITemplateObject getRefObject() { return ActionScriptAssociationClass.this; }
        /**
         * Both names depend on the current mode, so they are correct only after prepare.
         */
        public String getAttributeName() { return t_getAttributeName(); }
        public String getParameterName() { return t_getParameterName(); }
    }
}
