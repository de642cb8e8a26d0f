package com.vp.instantgenerator.idl;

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

/**
 * Association class rendered as IDL members. The t_ queries read the shared _mode and _property,
 * so they answer for the end chosen by the last t_prepare call and must only be used after it.
 */
public class IdlAssociationClass
  extends TemplateAssociationClass
  implements IIdlTemplateConstant
{
  /**
   * The methods compare against the literals "FROM" and "TO", which hold the same values as these
   * constants.
   */
  public static final String MODE_FROM = "FROM";
  public static final String MODE_TO = "TO";
  /**
   * Holds "FROM", "TO" or null before the first t_prepare. Any other value makes the end lookups
   * return null, "" or false.
   */
  private String _mode;
  /**
   * Null until t_prepare, so any t_ method that calls get on it throws NullPointerException before
   * preparation.
   */
  private Map _property;

  public IdlAssociationClass(TemplateModelFactory paramTemplateModelFactory, bcia parambcia)
  {
    super(paramTemplateModelFactory, parambcia);
  }

  /**
   * Builds one attribute per navigable end, FROM before TO, so the array holds zero to two
   * entries. Afterwards the object is left in TO mode.
   */
  public IdlAttribute[] p_getAttributes(IdlClass paramIdlClass, Map paramMap)
  {
    List localList = tzj.d();
    ITemplateModelConverter localITemplateModelConverter = getModelConverter();
    String[] arrayOfString;
    arrayOfString = new String[] { "FROM", "TO" };
    for (int i = 0; i < arrayOfString.length; i++)
    {
      // The mode must be set before t_isNaviable and the t_get calls below, because they all read
      // it.
      t_prepare(arrayOfString[i], paramMap);
      if (t_isNaviable())
      {
        List localList1 = tzj.d();
        // Collects the checked names of the class's existing attributes, so a name generated for
        // an unnamed end is counted against them.
        for (Iterator localIterator = paramIdlClass.attributeIterator(); localIterator.hasNext(); )
        {
          TemplateAttribute localTemplateAttribute = (TemplateAttribute)localIterator.next();
          tzj.b(localList1, IdlUtilities.getAttributeCheckName(localTemplateAttribute.getName(), paramMap));
        }
        IdlAttribute localIdlAttribute = (IdlAttribute)getFactory().construct(new EmptyMetaModelElement("Attribute"));
        localIdlAttribute.setDocumentation(getDocumentation());
        // t_getSimpleName may generate a name here, store it on the end and add it to localList1.
        localIdlAttribute.setName(t_getSimpleName(localList1));
        localIdlAttribute.setType((ITemplateClass_TemplateDataType)t_getEndElement());
        localIdlAttribute.setVisibility(localITemplateModelConverter.convertVisibility(localIdlAttribute, IdlUtilities.getSimpleVisibility(t_getEndVisibility()), paramMap));
        localList = tzj.b(localList, localIdlAttribute).b();
      }
    }
    return (IdlAttribute[])tzj.a(localList, IdlAttribute.class);
  }

  /**
   * Builds a setter and then a getter for each navigable end, giving 0, 2 or 4 operations.
   */
  public IdlOperation[] p_getOperations(IdlClass paramIdlClass, Map paramMap)
  {
    List localList = tzj.d();
    String[] arrayOfString = { "FROM", "TO" };
    for (int i = 0; i < arrayOfString.length; i++)
    {
      t_prepare(arrayOfString[i], paramMap);
      if (t_isNaviable())
      {
        List localList1 = tzj.d();
        for (Iterator localIterator = paramIdlClass.attributeIterator(); localIterator.hasNext(); )
        {
          TemplateAttribute localTemplateAttribute = (TemplateAttribute)localIterator.next();
          tzj.b(localList1, IdlUtilities.getAttributeCheckName(localTemplateAttribute.getName(), paramMap));
        }
        IdlOperation localIdlOperation = (IdlOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
        // The setter name, the parameter name and the getter name all draw on the same localList1,
        // so a generated name is counted as taken.
        localIdlOperation.setName(IdlUtilities.concatName("set", t_getUpperName(localList1)));
        localIdlOperation.setVisibility("public");
        localIdlOperation.setReturnType((ITemplateClass_TemplateDataType)getFactory().construct("void", "void", TemplateTextType.class));
        IdlParameter localIdlParameter = (IdlParameter)getFactory().construct(new EmptyMetaModelElement("Parameter"));
        localIdlParameter.setName(t_getSimpleName(localList1));
        localIdlParameter.setType((ITemplateClass_TemplateDataType)t_getEndElement());
        localIdlOperation.addParameter(localIdlParameter);
        localList = tzj.b(localList, localIdlOperation).b();
        // The reference records this end's mode, because _mode will have moved on to the next end
        // by the time the template renders.
        localIdlOperation.setReference(new OperationReferenceImpl(arrayOfString[i], "IdlAssociationClass_Set.vm"));
        localIdlOperation = (IdlOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
        localIdlOperation.setName(IdlUtilities.concatName("get", t_getUpperName(localList1)));
        localIdlOperation.setVisibility("public");
        localIdlOperation.setReturnType((ITemplateClass_TemplateDataType)t_getEndElement());
        localList = tzj.b(localList, localIdlOperation).b();
        localIdlOperation.setReference(new OperationReferenceImpl(arrayOfString[i], "IdlAssociationClass_Get.vm"));
      }
    }
    return (IdlOperation[])tzj.a(localList, IdlOperation.class);
  }

  protected void setName(String paramString)
  {
    super.setName(paramString);
  }

  public String t_getAttributeName()
  {
    // Adds back the same attribute-prefix that t_getSimpleName removes from the end name.
    return IdlUtilities.addPrefix(t_getSimpleName(tzj.d()), (String)t_getProperty().get("attribute-prefix"));
  }

  public String t_getDocumentation()
  {
    String str = getDocumentation();
    return tzj.a((Object)str) ? "" : str + tzj.g();
  }

  /**
   * Puts paramString before each piece from tzj.d, joins the pieces with tzj.g() and appends one
   * more tzj.g(). For example, a prefix of " * " starts every piece with that text.
   */
  public String t_getDocumentation(String paramString)
  {
    String str = t_getDocumentation();
    if (tzj.a((Object)str))
      return "";
    String[] arrayOfString = tzj.d(str);
    for (int i = 0; i < arrayOfString.length; i++)
      str = (i == 0 ? "" : new StringBuilder().append(str).append(tzj.g()).toString()) + paramString + arrayOfString[i];
    return str + tzj.g();
  }

  /**
   * Returns null when the mode is neither FROM nor TO.
   */
  public TemplateAssociationEnd t_getEnd()
  {
    if ("FROM".equals(t_getMode())) {
      return t_getFromEnd();
    }
    if ("TO".equals(t_getMode())) {
      return t_getToEnd();
    }
    return null;
  }

  public ITemplateObject t_getEndElement()
  {
    if ("FROM".equals(t_getMode())) {
      return t_getEndFromElement();
    }
    if ("TO".equals(t_getMode())) {
      return t_getEndToElement();
    }
    return null;
  }

  public String t_getEndElementName()
  {
    if ("FROM".equals(t_getMode()))
      return t_getEndFromElementName();
    if ("TO".equals(t_getMode())) {
      return t_getEndToElementName();
    }
    return "";
  }

  /**
   * The ends come from whichever of this class's from and to elements is a TemplateAssociation,
   * and the from element is checked first. Returns null when neither is one.
   */
  public ITemplateObject t_getEndFromElement()
  {
    ITemplateObject localObject = getFromElement();
    if ((localObject != null) && ((localObject instanceof TemplateAssociation))) {
      return ((TemplateAssociation)localObject).getFromElement();
    }
    localObject = getToElement();
    if ((localObject != null) && ((localObject instanceof TemplateAssociation))) {
      return ((TemplateAssociation)localObject).getFromElement();
    }
    return null;
  }

  /**
   * Returns null when there is no element, whereas t_getEndElementName returns "" for an unknown
   * mode.
   */
  public String t_getEndFromElementName()
  {
    ITemplateObject localITemplateObject = t_getEndFromElement();
    if (localITemplateObject != null) {
      return localITemplateObject.getName();
    }
    return null;
  }

  public ITemplateObject t_getEndToElement()
  {
    ITemplateObject localObject = getFromElement();
    if ((localObject != null) && ((localObject instanceof TemplateAssociation))) {
      return ((TemplateAssociation)localObject).getToElement();
    }
    localObject = getToElement();
    if ((localObject != null) && ((localObject instanceof TemplateAssociation))) {
      return ((TemplateAssociation)localObject).getToElement();
    }
    return null;
  }

  public String t_getEndToElementName()
  {
    ITemplateObject localITemplateObject = t_getEndToElement();
    if (localITemplateObject != null) {
      return localITemplateObject.getName();
    }
    return null;
  }

  public String t_getEndVisibility()
  {
    if ("FROM".equals(t_getMode())) {
      return t_getFromEndVisibility();
    }
    if ("TO".equals(t_getMode())) {
      return t_getToEndVisibility();
    }
    return "";
  }

  public TemplateAssociationEnd t_getFromEnd()
  {
    ITemplateObject localObject = getFromElement();
    if ((localObject != null) && ((localObject instanceof TemplateAssociation))) {
      return ((TemplateAssociation)localObject).getFromEnd();
    }
    localObject = getToElement();
    if ((localObject != null) && ((localObject instanceof TemplateAssociation))) {
      return ((TemplateAssociation)localObject).getFromEnd();
    }
    return null;
  }

  /**
   * A non-empty result ends with a space, e.g. "private" becomes "private ", so templates can
   * place it right before the type.
   */
  public String t_getFromEndVisibility()
  {
    TemplateAssociationEnd localTemplateAssociationEnd = t_getFromEnd();
    if (localTemplateAssociationEnd != null)
    {
      String str = localTemplateAssociationEnd.getVisibility();
      return tzj.a((Object)str) ? "" : new StringBuilder().append(str).append(" ").toString();
    }
    return "";
  }

  public String t_getLocalName()
  {
    return IdlUtilities.addPrefix(t_getSimpleName(tzj.d()), (String)t_getProperty().get("local-variable-prefix"));
  }

  public String t_getLowerName(List paramList)
  {
    return IdlUtilities.firstLower(t_getSimpleName(paramList));
  }

  public String t_getMode()
  {
    return this._mode;
  }

  public String t_getParameterName()
  {
    return IdlUtilities.addPrefix(t_getSimpleName(tzj.d()), (String)t_getProperty().get("parameter-prefix"));
  }

  public ITemplateObject t_getParentElement()
  {
    return getToElement();
  }

  public Map t_getProperty()
  {
    return this._property;
  }

  /**
   * Returns the current end's name with attribute-prefix removed. When that name is empty and
   * generate-unnamed-attribute is true, the name is built from the unnamed-attribute pattern, the
   * "${classname}" token and the end element's name. It is then written into paramList and onto
   * the end, so the call changes both the model and the caller's list.
   */
  public String t_getSimpleName(List paramList)
  {
    String str1 = "";
    TemplateAssociationEnd localTemplateAssociationEnd = t_getEnd();
    if (localTemplateAssociationEnd != null)
    {
      str1 = IdlUtilities.removePrefix(localTemplateAssociationEnd.getName(), (String)t_getProperty().get("attribute-prefix"));
      if (tzj.a((Object)str1))
      {
        ITemplateObject localITemplateObject = t_getEndElement();
        if (localITemplateObject != null)
        {
          String str2 = localITemplateObject.getName();
          // A missing property becomes "null" here, which Boolean.valueOf reads as false.
          if (Boolean.valueOf("" + t_getProperty().get("generate-unnamed-attribute")).booleanValue())
          {
            str1 = tzj.a(new StringBuilder().append("").append(t_getProperty().get("unnamed-attribute")).toString(), "${classname}", str2);
            String str3 = str1;
            int i = 1;
            String str4 = IdlUtilities.getAttributeCheckName(str1, t_getProperty());
            // append a counter until the name no longer clashes with an existing attribute
            while (paramList.contains(str4))
            {
              // The counter starts at 2, so "item" becomes "item2", then "item3".
              str1 = str3 + ++i;
              str4 = IdlUtilities.getAttributeCheckName(str1, t_getProperty());
            }
            tzj.b(paramList, str1);
            ((IdlAssociationEnd)localTemplateAssociationEnd).setName(str1);
          }
        }
      }
    }
    return str1;
  }

  public TemplateAssociationEnd t_getToEnd()
  {
    ITemplateObject localObject = getFromElement();
    if ((localObject != null) && ((localObject instanceof TemplateAssociation))) {
      return ((TemplateAssociation)localObject).getToEnd();
    }
    localObject = getToElement();
    if ((localObject != null) && ((localObject instanceof TemplateAssociation))) {
      return ((TemplateAssociation)localObject).getToEnd();
    }
    return null;
  }

  public String t_getToEndVisibility()
  {
    TemplateAssociationEnd localTemplateAssociationEnd = t_getToEnd();
    if (localTemplateAssociationEnd != null)
    {
      String str = localTemplateAssociationEnd.getVisibility();
      return tzj.a((Object)str) ? "" : new StringBuilder().append(str).append(" ").toString();
    }
    return "";
  }

  public String t_getUpperName(List paramList)
  {
    return IdlUtilities.firstUpper(t_getSimpleName(paramList));
  }

  public boolean t_isFromNaviable()
  {
    TemplateAssociationEnd localTemplateAssociationEnd = t_getFromEnd();
    if (localTemplateAssociationEnd != null)
    {
      int i = localTemplateAssociationEnd.getNavigable();
      // Only navigable values 1 and 0 count; any other value returns false.
      return (i == 1) || (i == 0);
    }
    return false;
  }

  /**
   * An end element is also required, so an end without a resolvable element never yields members.
   */
  public boolean t_isNaviable()
  {
    if ("FROM".equals(t_getMode())) {
      return (t_isFromNaviable()) && (t_getEndElement() != null);
    }
    if ("TO".equals(t_getMode())) {
      return (t_isToNaviable()) && (t_getEndElement() != null);
    }
    return false;
  }

  /**
   * The parent here is this class's to element.
   */
  public boolean t_isParentElementInterface()
  {
    ITemplateObject localITemplateObject = t_getParentElement();
    if ((localITemplateObject != null) && ((localITemplateObject instanceof IdlClass))) {
      return ((IdlClass)localITemplateObject).isInterface();
    }
    return false;
  }

  public boolean t_isToNaviable()
  {
    TemplateAssociationEnd localTemplateAssociationEnd = t_getToEnd();
    if (localTemplateAssociationEnd != null)
    {
      int i = localTemplateAssociationEnd.getNavigable();
      return (i == 1) || (i == 0);
    }
    return false;
  }

  /**
   * Sets both the mode and the properties. OperationReferenceImpl.prepare calls this again at
   * render time.
   */
  public void t_prepare(String paramString, Map paramMap)
  {
    this._mode = paramString;
    this._property = paramMap;
  }

  /**
   * Captures the mode at creation, because the outer _mode changes on every t_prepare.
   */
  private class OperationReferenceImpl extends TemplateOperation.Reference
  {
    private final String _mode;

    public OperationReferenceImpl(String paramMode, String paramTemplate)
    {
      super(paramTemplate);
      this._mode = paramMode;
    }

    public String getAttributeName()
    {
      return t_getAttributeName();
    }

    public String getParameterName()
    {
      return t_getParameterName();
    }

    public String getRefMode()
    {
      return this._mode;
    }

    public ITemplateObject getRefObject()
    {
      return IdlAssociationClass.this;
    }

    /**
     * Restores the captured end with the render-time properties before the template reads any
     * names.
     */
    public void prepare(Map paramMap)
    {
      t_prepare(this._mode, paramMap);
    }
  }
}
