/*
 * Turns an association class into Java members for the class that owns it. For each of the two
 * ends, FROM and TO, it builds one attribute and one setter/getter pair, but only when that end is
 * navigable and has an end element. The mode and the property map are shared state set by
 * t_prepare; every t_ method that picks an end or reads a naming property depends on them, so
 * t_prepare must run first. Names come from t_getSimpleName, which may invent a name for an
 * unnamed end and write it back onto that end. Each generated operation keeps an
 * OperationReferenceImpl that re-prepares this object with its own mode.
 */
package com.vp.instantgenerator.java;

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

import v.bcia;
import v.tzj;

public class JavaAssociationClass extends TemplateAssociationClass implements IJavaTemplateConstant
{
    /**
     * Mode values that t_getEnd, t_getEndElement, t_getEndVisibility and t_isNaviable compare with
     * equals; any other mode makes them return null, "" or false.
     */
    public static final String MODE_FROM = "FROM";
    public static final String MODE_TO = "TO";
    /**
     * Current end selector, overwritten by each t_prepare call; it is null until the first call.
     */
    private String _mode;
    /**
     * Naming properties from the last t_prepare call. The naming methods call get on it directly,
     * so they fail while it is still null.
     */
    private Map _property=null;

    public JavaAssociationClass(TemplateModelFactory templatemodelfactory, bcia uml)
    {
        super(templatemodelfactory, uml);
    }
    
    /**
     * Prepares each mode in turn and adds one attribute per navigable end, so the result holds
     * zero, one or two attributes. It leaves this object prepared for TO.
     */
    public JavaAttribute[] p_getAttributes(JavaClass javaclass, Map map)
    {
        List attribList = tzj.d();
        ITemplateModelConverter iTemplateModelConverter = 
        	getModelConverter();
        String [] mode = {MODE_FROM, MODE_TO};
        for(int i = 0; i < mode.length; i++)
        {
            t_prepare(mode[i], map);
            if(t_isNaviable())
            {
                // The list is rebuilt for every mode from the class's current attributes, so a
                // generated name is checked against existing names in the same form that
                // t_getSimpleName compares.
                List attribNameList = tzj.d();
                String attribName = "";
                for(Iterator iterator2 = javaclass.attributeIterator(); iterator2.hasNext();)
                {
                    String attributeName = ((TemplateAttribute) iterator2.next()).getName();
                    attributeName = JavaUtilities.getAttributeCheckName(attributeName, map);
                    tzj.b(attribNameList, attributeName);
                }

                JavaAttribute attrib = (JavaAttribute)getFactory().construct(new EmptyMetaModelElement("Attribute"));
                attrib.setDocumentation(getDocumentation());
                // For an unnamed end this may create a name such as a numbered one and store it on
                // the end, which changes the result of later calls.
                attribName = t_getSimpleName(attribNameList);
                attrib.setName(attribName);
                attrib.setType((ITemplateClass_TemplateDataType)t_getEndElement());
                attrib.setVisibility(iTemplateModelConverter.convertVisibility(attrib, JavaUtilities.getSimpleVisibility(t_getEndVisibility()), map));
                attribList = tzj.b(attribList, attrib).b();
            }
        }
        return (JavaAttribute[]) tzj.a(attribList, JavaAttribute.class);
    }

    /**
     * Follows the same mode loop as p_getAttributes and adds a setter and a getter for each
     * navigable end, giving zero, two or four operations.
     */
    public JavaOperation[] p_getOperations(JavaClass javaclass, Map map)
    {
        List operationList = tzj.d();
        String [] mode = {MODE_FROM, MODE_TO};
        for(int i = 0; i < mode.length; i++)
        {
            t_prepare(mode[i], map);
            if(t_isNaviable())
            {
                List attribNameList = tzj.d();
                String operationName = "";
                for(Iterator iterator2 = javaclass.attributeIterator(); iterator2.hasNext();)
                {
                    String attributeName = ((TemplateAttribute) iterator2.next()).getName();
                    attributeName = JavaUtilities.getAttributeCheckName(attributeName, map);
                    tzj.b(attribNameList, attributeName);
                }

                JavaOperation operation = (JavaOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
                // This call may name an unnamed end. The t_getSimpleName call for the parameter
                // then reads that stored name, so the setter name and its parameter name match.
                operationName = JavaUtilities.concatName("set", t_getUpperName(attribNameList));
                operation.setName(operationName);
                operation.setVisibility("public");
                
                operation.setReturnType(
                    (ITemplateClass_TemplateDataType)getFactory().construct(
                        	"void", "void", TemplateTextType.class
                        )
                );
                                
                JavaParameter param = 
                	(JavaParameter)getFactory().construct(
                        new EmptyMetaModelElement("Parameter")
                    );
                
                param.setName(t_getSimpleName(attribNameList));
                
                param.setType((ITemplateClass_TemplateDataType)t_getEndElement());
                operation.addParameter(param);
                
                operationList = tzj.b(operationList, operation).b();
                // The reference stores mode[i] because _mode is overwritten on the next loop pass,
                // and the template must see the end this operation was built for.
                operation.setReference(
                	new OperationReferenceImpl(this, mode[i], "JavaAssociationClass_Set.vm"));

                JavaOperation operation2 = (JavaOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
                String getMethodName = (JavaUtilities.concatName("get", t_getUpperName(attribNameList)));
                operation2.setName(getMethodName);
                operation2.setVisibility("public");
                operation2.setReturnType((ITemplateClass_TemplateDataType)t_getEndElement());
                
                operationList = tzj.b(operationList, operation2).b();
                operation2.setReference(new OperationReferenceImpl(this, mode[i], "JavaAssociationClass_Get.vm"));
            }
        }

        return (JavaOperation[]) tzj.a(operationList, JavaOperation.class);
    }

    /**
     * Overridden with the same access, so that the class's own package can call it.
     */
    protected void setName(String s)
    {
        super.setName(s);
    }

    /**
     * Takes the end's simple name and passes it to addPrefix with the "attribute-prefix" property.
     * new Boolean(String) is true only for "true", ignoring case, so a missing "follow-convention"
     * gives false.
     */
    public String t_getAttributeName()
    {
        Boolean followConvention = 
            new Boolean( (String) t_getProperty().get("follow-convention") );
        String attributePrefix = (String)t_getProperty(
            ).get("attribute-prefix");
        String attribName = t_getSimpleName(tzj.d());
        
        attribName = JavaUtilities.addPrefix(
            attribName, attributePrefix, followConvention.booleanValue());
        
        return attribName;
    }
    
    /**
     * Appends tzj.g() to the documentation when it is present, and returns "" when tzj.a reports
     * it.
     */
    public String t_getDocumentation()
    {
        String doc = getDocumentation();
        
        doc = tzj.a((Object) doc) ? "" : doc + tzj.g();
        
        return doc;
    }

    /**
     * Puts prefix in front of each line and joins the lines with tzj.g(). For example, lines "a"
     * and "b" with prefix " * " give " * a", tzj.g(), " * b", then a final tzj.g().
     */
    public String t_getDocumentation(String prefix)
    {
        String doc = t_getDocumentation();
        
        if( tzj.a((Object) doc) )
        {
            doc = "";
        }
        else
        {
            String [] lines = tzj.d( doc );
            
            doc = "";
            for(int i = 0; i < lines.length; i++)
            {
                // The first line starts with nothing; each later line starts with everything built
                // so far followed by tzj.g().
                String header = i == 0 ? "" : doc + tzj.g();
                
                doc = header + prefix + lines[i];
            }
            
            doc = doc + tzj.g();
        }

        return doc;
    }

    /**
     * Picks the association end for the current mode, and returns null when no mode or an unknown
     * mode is set.
     */
    public TemplateAssociationEnd t_getEnd()
    {
        if(MODE_FROM.equals(t_getMode()))
        {
            return t_getFromEnd();
        }
        if(MODE_TO.equals(t_getMode()))
        {
            return t_getToEnd();
        }
        return null;
    }

    public ITemplateObject t_getEndElement()
    {
        if(MODE_FROM.equals(t_getMode()))
        {
            return t_getEndFromElement();
        }
        if(MODE_TO.equals(t_getMode()))
        {
            return t_getEndToElement();
        }
        return null;
    }

    /**
     * With an unknown mode this returns "", but the FROM and TO helpers return null when no
     * element is found.
     */
    public String t_getEndElementName()
    {
        if(MODE_FROM.equals(t_getMode()))
        {
            return t_getEndFromElementName();
        }
        if(MODE_TO.equals(t_getMode()))
        {
            return t_getEndToElementName();
        }
        return "";
    }

    /**
     * Uses whichever of this class's from and to elements is a TemplateAssociation, checking from
     * first, and returns that association's from element. It returns null when neither is one.
     */
    public ITemplateObject t_getEndFromElement()
    {
        ITemplateObject iTemplateObject = getFromElement();
        if(iTemplateObject != null && (iTemplateObject instanceof TemplateAssociation))
        {
            return (ITemplateObject) ((TemplateAssociation) iTemplateObject).getFromElement();
        }
        iTemplateObject = getToElement();
        if(iTemplateObject != null && (iTemplateObject instanceof TemplateAssociation))
        {
            return (ITemplateObject) ((TemplateAssociation) iTemplateObject).getFromElement();
        } else
        {
            return null;
        }
    }

    public String t_getEndFromElementName()
    {
        ITemplateObject iTemplateObject = t_getEndFromElement();
        if(iTemplateObject != null)
        {
            return iTemplateObject.getName();
        } else
        {
            return null;
        }
    }

    /**
     * Same search as t_getEndFromElement, but it returns the association's to element.
     */
    public ITemplateObject t_getEndToElement()
    {
        ITemplateObject iTemplateObject = getFromElement();
        if(iTemplateObject != null && (iTemplateObject instanceof TemplateAssociation))
        {
            return (ITemplateObject) ((TemplateAssociation) iTemplateObject).getToElement();
        }
        iTemplateObject = getToElement();
        if(iTemplateObject != null && (iTemplateObject instanceof TemplateAssociation))
        {
            return (ITemplateObject) ((TemplateAssociation) iTemplateObject).getToElement();
        } else
        {
            return null;
        }
    }

    public String t_getEndToElementName()
    {
        ITemplateObject iTemplateObject = t_getEndToElement();
        if(iTemplateObject != null)
        {
            return iTemplateObject.getName();
        } else
        {
            return null;
        }
    }

    public String t_getEndVisibility()
    {
        if(MODE_FROM.equals(t_getMode()))
        {
            return t_getFromEndVisibility();
        }
        if(MODE_TO.equals(t_getMode()))
        {
            return t_getToEndVisibility();
        }
        return "";
    }

    /**
     * Finds the association the same way as t_getEndFromElement and returns its from end, or null.
     */
    public TemplateAssociationEnd t_getFromEnd()
    {
        ITemplateObject iTemplateObject = getFromElement();
        if(iTemplateObject != null && (iTemplateObject instanceof TemplateAssociation))
        {
            return ((TemplateAssociation) iTemplateObject).getFromEnd();
        }
        iTemplateObject = getToElement();
        if(iTemplateObject != null && (iTemplateObject instanceof TemplateAssociation))
        {
            return ((TemplateAssociation) iTemplateObject).getFromEnd();
        } else
        {
            return null;
        }
    }

    /**
     * A present visibility gets a trailing space, so "private" becomes "private ". A missing end
     * or a value that tzj.a reports gives "".
     */
    public String t_getFromEndVisibility()
    {
        TemplateAssociationEnd templateAssociationEnd = t_getFromEnd();
        if(templateAssociationEnd != null)
        {
            String visib = templateAssociationEnd.getVisibility();
            if(tzj.a((Object) visib))
            {
                visib = "";
            } else
            {
                visib = visib + " ";
            }
            return visib;
        } else
        {
            return "";
        }
    }

    /**
     * Like t_getAttributeName, but the prefix comes from "local-variable-prefix".
     */
    public String t_getLocalName()
    {
        Boolean followConvention = new Boolean((String) t_getProperty().get("follow-convention"));
        String localVarPrefix = (String)t_getProperty(
            ).get("local-variable-prefix");
        String localName = t_getSimpleName(tzj.d());
        localName = JavaUtilities.addPrefix(localName, 
            localVarPrefix, followConvention.booleanValue());
        
        return localName;
    }

    /**
     * Lowercases the first character only when "follow-convention" is "true"; otherwise the simple
     * name is returned as is.
     */
    public String t_getLowerName(List objectList)
    {
        Boolean followConvention = new Boolean((String) t_getProperty().get("follow-convention"));
        
        String lowerName = t_getSimpleName(objectList);
        lowerName = followConvention.booleanValue() 
            ? JavaUtilities.firstLower(lowerName) : lowerName;
        
        return lowerName;
    }
    
    public String t_getMode()
    {
        return _mode;
    }

    /**
     * Like t_getAttributeName, but the prefix comes from "parameter-prefix".
     */
    public String t_getParameterName()
    {
        Boolean followConvention = new Boolean((String) t_getProperty().get("follow-convention"));

        String parameterPrefix = (String)t_getProperty(
            ).get("parameter-prefix");
        String attribName = t_getSimpleName(tzj.d());
        attribName = JavaUtilities.addPrefix(attribName, 
            parameterPrefix, followConvention.booleanValue());
        
        return attribName;
    }

    /**
     * Returns the raw to element of this class, not an element of the association.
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
     * Takes the current end's name with the "attribute-prefix" prefix removed. It returns "" when
     * no end is selected, and it only generates a name when the result is reported empty and
     * "generate-unnamed-attribute" is "true".
     */
    public String t_getSimpleName(List objectList)
    {
        String name = "";
        TemplateAssociationEnd end = t_getEnd();
        
        if( end == null ) return name;
        
        String prefix = (String)t_getProperty().get("attribute-prefix");
        name = end.getName();
        name = JavaUtilities.removePrefix(name, prefix);
        
        if(tzj.a((Object) name))
        {
            ITemplateObject endElement = t_getEndElement();
            if(endElement != null)
            {
                String elementName = endElement.getName();
                // Concatenating with "" turns a missing property into "null", which
                // Boolean.valueOf reads as false.
                Boolean generatedUnnamed = Boolean.valueOf("" + t_getProperty().get(
                    "generate-unnamed-attribute"));
                
                if( generatedUnnamed.booleanValue() )
                {
                	String unnamedAttrProp = "" + t_getProperty(
                        ).get("unnamed-attribute");
                    
                	// The new name is built by tzj.a from the "unnamed-attribute" property, the
                	// "${classname}" token and the end element's name.
                	name = tzj.a(unnamedAttrProp, "${classname}", elementName);
                                        
                    String baseName = name;
                    String attrCheckName = JavaUtilities.getAttributeCheckName(
                        name, t_getProperty());
                    // The counter is incremented before use, so the first retry adds 2. For
                    // example, with "order" and "order2" both taken, the loop tries "order2" and
                    // then settles on "order3".
                    int count = 1;

                    // append a counter until the name no longer clashes with an existing attribute
                    while (objectList.contains(attrCheckName)) 
                    {
                        name = baseName + (++count);
                        
                        attrCheckName = JavaUtilities.getAttributeCheckName(
                            name, t_getProperty());
                    }
                    
                    // Recording the name lets a later unnamed end, checked against the same list,
                    // pick a different number.
                    tzj.b(objectList, name);
                    
                    ( (JavaAssociationEnd)end).setName(name);
                }
            }
        }
        
        return name;
    }

    /**
     * Finds the association the same way as t_getFromEnd and returns its to end, or null.
     */
    public TemplateAssociationEnd t_getToEnd()
    {
        ITemplateObject iTemplateObject = getFromElement();
        if(iTemplateObject != null && (iTemplateObject instanceof TemplateAssociation))
        {
            return ((TemplateAssociation) iTemplateObject).getToEnd();
        }
        iTemplateObject = getToElement();
        if(iTemplateObject != null && (iTemplateObject instanceof TemplateAssociation))
        {
            return ((TemplateAssociation) iTemplateObject).getToEnd();
        } else
        {
            return null;
        }
    }

    /**
     * Same result rules as t_getFromEndVisibility, applied to the to end.
     */
    public String t_getToEndVisibility()
    {
        TemplateAssociationEnd templateAssociationEnd = t_getToEnd();
        if(templateAssociationEnd != null)
        {
            String visib = templateAssociationEnd.getVisibility();
            if(tzj.a((Object) visib))
            {
                visib = "";
            } else
            {
                visib = visib + " ";
            }
            return visib;
        } else
        {
            return "";
        }
    }

    /**
     * Uppercases the first character when "follow-convention" is "true"; the setter and getter
     * names are built from this.
     */
    public String t_getUpperName(List objectList)
    {
        Boolean followConvention = new Boolean((String) t_getProperty().get("follow-convention"));
        
        String upperName = t_getSimpleName(objectList);
        upperName = followConvention.booleanValue() 
            ? JavaUtilities.firstUpper(upperName) : upperName;
        
        return upperName;
    }

    /**
     * An end counts as navigable when it is marked NAVIGABLE or NAVIGABLE_UNSPECIFIED; a missing
     * end gives false.
     */
    public boolean t_isFromNaviable()
    {
        boolean navi = false;
        // This reads the FROM end, so each mode tests its own end.
        TemplateAssociationEnd e = t_getFromEnd();
        if(e != null)
        {
            int nav = e.getNavigable();
            if(nav == TemplateAssociationEnd.NAVIGABLE || nav == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED)
            {
                navi = true;
            }
        }
        
        return navi;
    }

    /**
     * Also requires an end element, because the generated members use that element as their type.
     */
    public boolean t_isNaviable()
    {
        if(MODE_FROM.equals(t_getMode()))
        {
            return t_isFromNaviable() && t_getEndElement() != null;
        }
        if(MODE_TO.equals(t_getMode()))
        {
            return t_isToNaviable() && t_getEndElement() != null;
        }
        return false;
    }

    /**
     * True only when the raw to element is a JavaClass that is an interface.
     */
    public boolean t_isParentElementInterface()
    {
        ITemplateObject iTemplateObject = t_getParentElement();
        if(iTemplateObject != null && (iTemplateObject instanceof JavaClass))
        {
            return ((JavaClass) iTemplateObject).isInterface();
        } else
        {
            return false;
        }
    }

    /**
     * Applies the same navigability rule to the to end.
     */
    public boolean t_isToNaviable()
    {
        boolean navi = false;
        TemplateAssociationEnd e = t_getToEnd();
        if(e != null)
        {
            int nav = e.getNavigable();
            if(nav == TemplateAssociationEnd.NAVIGABLE || nav == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED)
            {
                navi = true;
            }
        }
        
        return navi;
    }

    /**
     * Must run before any naming or end lookup. Generation calls it once for each mode, and each
     * reference's prepare calls it again.
     */
    public void t_prepare(String modeType, Map property)
    {
        _mode = modeType;
        _property = property;
    }

    /**
     * Links a generated operation to its owner and its mode so that template code can ask for
     * names for the right end.
     */
    static class OperationReferenceImpl extends 
    	TemplateOperation.Reference
    {
        private final String _mode;
        final JavaAssociationClass owner;
        
        public OperationReferenceImpl(
            JavaAssociationClass superCls, 
            String modeType, 
            String templatePath)
        {
            super(templatePath);
            this.owner = superCls;
            _mode = modeType;
        }    

        public String getRefMode() 
        {
            return _mode;
        }    
        
        /**
         * Restores the owner's mode and properties; call it before getAttributeName or
         * getParameterName, because the owner's mode may have changed since.
         */
        public void prepare(Map property) 
        {
            owner.t_prepare(_mode, property);
        }    

        public ITemplateObject getRefObject() 
        {
            return owner;
        }    
        
        public String getAttributeName() 
        {
            return owner.t_getAttributeName();
        }    
        
        public String getParameterName() 
        {
            return owner.t_getParameterName();
        }    
    }
}
