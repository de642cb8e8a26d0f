/*
 * Turns an association class into IDL attributes and accessor operations for the ends of the
 * TemplateAssociation that its own from or to element points at. Most methods read two pieces of
 * shared state: the current end mode (FROM or TO) and the property map, both set by t_prepare.
 * p_getAttributes and p_getOperations call t_prepare once per mode and then ask the mode-dependent
 * t_ methods for the end, its element, its name and its visibility. Each generated operation gets
 * an OperationReferenceImpl that re-runs t_prepare with its own mode, so a template reading it
 * sees the matching end. Name lookups may write generated names back onto the association ends.
 */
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

public class IdlAssociationClass
  extends TemplateAssociationClass
  implements IIdlTemplateConstant
{
  /**
   * Mode values kept in _mode; with any other mode, the end lookups return null, "" or false.
   */
  public static final String MODE_FROM = "FROM";
  public static final String MODE_TO = "TO";
  /**
   * Current end mode and property map, both replaced on every t_prepare call. Until the first call
   * they are null, and any t_ method that reads a property then throws NullPointerException.
   */
  private String _mode;
  private Map _property;

  public IdlAssociationClass(TemplateModelFactory factory, bcia origin)
  {
    super(factory, origin);
  }

  /**
   * Builds at most one attribute per navigable end, FROM before TO, so the result holds zero, one
   * or two attributes in that order. Afterwards the object stays prepared for TO with the given
   * property map.
   */
  public IdlAttribute[] p_getAttributes(IdlClass idlClass, Map property)
  {
    List attributes = tzj.d();
    ITemplateModelConverter modelConverter = getModelConverter();
    String[] modes;
    modes = new String[] { "FROM", "TO" };
    for (int i = 0; i < modes.length; i++)
    {
      t_prepare(modes[i], property);
      if (t_isNaviable())
      {
        // Check names of the class's existing attributes, rebuilt for each mode; a generated end
        // name is tested against these.
        List attributeNames = tzj.d();
        for (Iterator iterator = idlClass.attributeIterator(); iterator.hasNext(); )
        {
          TemplateAttribute classAttribute = (TemplateAttribute)iterator.next();
          tzj.b(attributeNames, IdlUtilities.getAttributeCheckName(classAttribute.getName(), property));
        }
        IdlAttribute attribute = (IdlAttribute)getFactory().construct(new EmptyMetaModelElement("Attribute"));
        attribute.setDocumentation(getDocumentation());
        // t_getSimpleName may generate a name here, store it on the end and add it to attributeNames.
        attribute.setName(t_getSimpleName(attributeNames));
        attribute.setType((ITemplateClass_TemplateDataType)t_getEndElement());
        // The end visibility is reduced by getSimpleVisibility before the converter maps it for
        // the new attribute.
        attribute.setVisibility(modelConverter.convertVisibility(attribute, IdlUtilities.getSimpleVisibility(t_getEndVisibility()), property));
        attributes = tzj.b(attributes, attribute).b();
      }
    }
    return (IdlAttribute[])tzj.a(attributes, IdlAttribute.class);
  }

  /**
   * For each navigable end, FROM then TO, emits a void setter that takes one parameter of the end
   * element's type, then a getter that returns that type. The result therefore holds zero, two or
   * four operations.
   */
  public IdlOperation[] p_getOperations(IdlClass idlClass, Map property)
  {
    List operations = tzj.d();
    String[] modes = { "FROM", "TO" };
    for (int i = 0; i < modes.length; i++)
    {
      t_prepare(modes[i], property);
      if (t_isNaviable())
      {
        List attributeNames = tzj.d();
        for (Iterator iterator = idlClass.attributeIterator(); iterator.hasNext(); )
        {
          TemplateAttribute classAttribute = (TemplateAttribute)iterator.next();
          tzj.b(attributeNames, IdlUtilities.getAttributeCheckName(classAttribute.getName(), property));
        }
        IdlOperation operation = (IdlOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
        // The setter name, the parameter name and the getter name all draw on the same
        // attributeNames, so a generated name is counted as taken.
        operation.setName(IdlUtilities.concatName("set", t_getUpperName(attributeNames)));
        operation.setVisibility("public");
        operation.setReturnType((ITemplateClass_TemplateDataType)getFactory().construct("void", "void", TemplateTextType.class));
        IdlParameter parameter = (IdlParameter)getFactory().construct(new EmptyMetaModelElement("Parameter"));
        parameter.setName(t_getSimpleName(attributeNames));
        parameter.setType((ITemplateClass_TemplateDataType)t_getEndElement());
        operation.addParameter(parameter);
        operations = tzj.b(operations, operation).b();
        // The reference keeps this loop's mode, so the Set template is later evaluated against
        // this end even after the loop has moved on to TO.
        operation.setReference(new OperationReferenceImpl(modes[i], "IdlAssociationClass_Set.vm"));
        operation = (IdlOperation)getFactory().construct(new EmptyMetaModelElement("Operation"));
        operation.setName(IdlUtilities.concatName("get", t_getUpperName(attributeNames)));
        operation.setVisibility("public");
        operation.setReturnType((ITemplateClass_TemplateDataType)t_getEndElement());
        operations = tzj.b(operations, operation).b();
        operation.setReference(new OperationReferenceImpl(modes[i], "IdlAssociationClass_Get.vm"));
      }
    }
    return (IdlOperation[])tzj.a(operations, IdlOperation.class);
  }

  protected void setName(String name)
  {
    super.setName(name);
  }

  /**
   * Passes the list from tzj.d() instead of the class's attribute names, so a generated name here
   * is not checked against them. The attribute-prefix property is then added to the simple name.
   */
  public String t_getAttributeName()
  {
    return IdlUtilities.addPrefix(t_getSimpleName(tzj.d()), (String)t_getProperty().get("attribute-prefix"));
  }

  public String t_getDocumentation()
  {
    String documentation = getDocumentation();
    return tzj.a((Object)documentation) ? "" : documentation + tzj.g();
  }

  /**
   * Puts prefix before each piece from tzj.d, joins the pieces with tzj.g() and appends one
   * more tzj.g(). For example, a prefix of " * " starts every piece with that text.
   */
  public String t_getDocumentation(String prefix)
  {
    String documentation = t_getDocumentation();
    if (tzj.a((Object)documentation))
      return "";
    String[] lines = tzj.d(documentation);
    for (int i = 0; i < lines.length; i++)
      documentation = (i == 0 ? "" : new StringBuilder().append(documentation).append(tzj.g()).toString()) + prefix + lines[i];
    return documentation + tzj.g();
  }

  /**
   * Picks the end that matches the current mode; an unknown mode gives null.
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

  /**
   * Unlike t_getEndElement, an unknown mode gives "" here, while a missing element still gives
   * null from the delegates.
   */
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
   * Reads the from element of whichever of this class's own from and to elements is a
   * TemplateAssociation, trying getFromElement first; null when neither is. t_getEndToElement,
   * t_getFromEnd and t_getToEnd search the same way.
   */
  public ITemplateObject t_getEndFromElement()
  {
    ITemplateObject element = getFromElement();
    if ((element != null) && ((element instanceof TemplateAssociation))) {
      return ((TemplateAssociation)element).getFromElement();
    }
    element = getToElement();
    if ((element != null) && ((element instanceof TemplateAssociation))) {
      return ((TemplateAssociation)element).getFromElement();
    }
    return null;
  }

  public String t_getEndFromElementName()
  {
    ITemplateObject endElement = t_getEndFromElement();
    if (endElement != null) {
      return endElement.getName();
    }
    return null;
  }

  public ITemplateObject t_getEndToElement()
  {
    ITemplateObject element = getFromElement();
    if ((element != null) && ((element instanceof TemplateAssociation))) {
      return ((TemplateAssociation)element).getToElement();
    }
    element = getToElement();
    if ((element != null) && ((element instanceof TemplateAssociation))) {
      return ((TemplateAssociation)element).getToElement();
    }
    return null;
  }

  public String t_getEndToElementName()
  {
    ITemplateObject endElement = t_getEndToElement();
    if (endElement != null) {
      return endElement.getName();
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
    ITemplateObject element = getFromElement();
    if ((element != null) && ((element instanceof TemplateAssociation))) {
      return ((TemplateAssociation)element).getFromEnd();
    }
    element = getToElement();
    if ((element != null) && ((element instanceof TemplateAssociation))) {
      return ((TemplateAssociation)element).getFromEnd();
    }
    return null;
  }

  /**
   * Adds one trailing space so the text can sit directly before the next token, e.g. "public"
   * becomes "public "; no from end gives "".
   */
  public String t_getFromEndVisibility()
  {
    TemplateAssociationEnd fromEnd = t_getFromEnd();
    if (fromEnd != null)
    {
      String visibility = fromEnd.getVisibility();
      return tzj.a((Object)visibility) ? "" : new StringBuilder().append(visibility).append(" ").toString();
    }
    return "";
  }

  public String t_getLocalName()
  {
    return IdlUtilities.addPrefix(t_getSimpleName(tzj.d()), (String)t_getProperty().get("local-variable-prefix"));
  }

  public String t_getLowerName(List attributeNames)
  {
    return IdlUtilities.firstLower(t_getSimpleName(attributeNames));
  }

  public String t_getMode()
  {
    return this._mode;
  }

  public String t_getParameterName()
  {
    return IdlUtilities.addPrefix(t_getSimpleName(tzj.d()), (String)t_getProperty().get("parameter-prefix"));
  }

  /**
   * The to element is what t_isParentElementInterface tests for an IdlClass interface.
   */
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
   * "${classname}" token and the end element's name. It is then written into attributeNames and
   * onto the end, so the call changes both the model and the caller's list.
   */
  public String t_getSimpleName(List attributeNames)
  {
    String name = "";
    TemplateAssociationEnd end = t_getEnd();
    if (end != null)
    {
      name = IdlUtilities.removePrefix(end.getName(), (String)t_getProperty().get("attribute-prefix"));
      if (tzj.a((Object)name))
      {
        ITemplateObject endElement = t_getEndElement();
        if (endElement != null)
        {
          String elementName = endElement.getName();
          // The value is turned into text first, so a missing property becomes "null" and
          // Boolean.valueOf reads it as false. Letter case is ignored, so "TRUE" also enables
          // generation.
          if (Boolean.valueOf("" + t_getProperty().get("generate-unnamed-attribute")).booleanValue())
          {
            // A missing unnamed-attribute property still concatenates, so the text "null" becomes
            // the pattern.
            name = tzj.a(new StringBuilder().append("").append(t_getProperty().get("unnamed-attribute")).toString(), "${classname}", elementName);
            String baseName = name;
            // Example: if the built name's check name is taken, baseName + "2" is tried, then
            // baseName + "3", until one is free; a "1" suffix never appears.
            int count = 1;
            String checkName = IdlUtilities.getAttributeCheckName(name, t_getProperty());
            // append a counter until the name no longer clashes with an existing attribute
            while (attributeNames.contains(checkName))
            {
              name = baseName + ++count;
              checkName = IdlUtilities.getAttributeCheckName(name, t_getProperty());
            }
            tzj.b(attributeNames, name);
            ((IdlAssociationEnd)end).setName(name);
          }
        }
      }
    }
    return name;
  }

  public TemplateAssociationEnd t_getToEnd()
  {
    ITemplateObject element = getFromElement();
    if ((element != null) && ((element instanceof TemplateAssociation))) {
      return ((TemplateAssociation)element).getToEnd();
    }
    element = getToElement();
    if ((element != null) && ((element instanceof TemplateAssociation))) {
      return ((TemplateAssociation)element).getToEnd();
    }
    return null;
  }

  public String t_getToEndVisibility()
  {
    TemplateAssociationEnd toEnd = t_getToEnd();
    if (toEnd != null)
    {
      String visibility = toEnd.getVisibility();
      return tzj.a((Object)visibility) ? "" : new StringBuilder().append(visibility).append(" ").toString();
    }
    return "";
  }

  public String t_getUpperName(List attributeNames)
  {
    return IdlUtilities.firstUpper(t_getSimpleName(attributeNames));
  }

  /**
   * An end counts as navigable when its flag is NAVIGABLE or NAVIGABLE_UNSPECIFIED; any other
   * flag, or no from end, gives false.
   */
  public boolean t_isFromNaviable()
  {
    TemplateAssociationEnd fromEnd = t_getFromEnd();
    if (fromEnd != null)
    {
      int navigable = fromEnd.getNavigable();
      return (navigable == TemplateAssociationEnd.NAVIGABLE) || (navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED);
    }
    return false;
  }

  /**
   * Needs both a navigable end and an element at that end, so an end without an element yields no
   * attribute and no accessors.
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
   * False when the to element is missing or is not an IdlClass.
   */
  public boolean t_isParentElementInterface()
  {
    ITemplateObject parentElement = t_getParentElement();
    if ((parentElement != null) && ((parentElement instanceof IdlClass))) {
      return ((IdlClass)parentElement).isInterface();
    }
    return false;
  }

  public boolean t_isToNaviable()
  {
    TemplateAssociationEnd toEnd = t_getToEnd();
    if (toEnd != null)
    {
      int navigable = toEnd.getNavigable();
      return (navigable == TemplateAssociationEnd.NAVIGABLE) || (navigable == TemplateAssociationEnd.NAVIGABLE_UNSPECIFIED);
    }
    return false;
  }

  /**
   * Must run before the mode-dependent methods. The state belongs to the object, not to a call, so
   * a later call from another caller or reference changes what earlier-prepared code reads.
   */
  public void t_prepare(String mode, Map property)
  {
    this._mode = mode;
    this._property = property;
  }

  /**
   * Links a generated accessor back to this association class and remembers which end it was built
   * for.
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
     * Restores this reference's mode on the outer object along with the new map. This is needed
     * because the shared mode may have been switched to the other end since the operation was
     * built.
     */
    public void prepare(Map property)
    {
      t_prepare(this._mode, property);
    }
  }
}
