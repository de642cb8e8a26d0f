/*
 * Models an ActionScript attribute for template-based code generation. It turns the attribute into
 * text pieces for templates: name, var/const keyword, static scope, type, initial value,
 * documentation and metadata. It also builds the getter and setter operations that the owning
 * class still lacks. t_prepare must run first, because almost every t_ method reads the stored
 * property map ("attribute-prefix", "parameter-prefix", "version", "default-attribute-type") and
 * would fail on a null map. A "version" of 0 selects prefixed getX/setX methods and upper-case
 * constant names, while other versions select "get "/"set " accessors and the "const" keyword.
 */
package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeAttribute;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import v.ModelElement;
import v.Util;

public class ActionScriptAttribute extends CodeAttribute implements IActionScriptTemplateConstant {
    public ActionScriptAttribute(TemplateModelFactory modelFactory, ModelElement obj) {
	super(modelFactory, obj);
    }

    protected void setDocumentation(String documentation) {
	super.setDocumentation(documentation);
    }

    /**
     * Stores the property map and picks accessor names. Version 0 joins the setter or getter
     * prefix with the capitalized simple name. Other versions join "set "/"get " with the simple
     * name. It then asks CodeModelConverter about accessors the class already has, and creates
     * operations only for the missing ones.
     */
    public ActionScriptOperation[] p_getOperations(Map property) {
	t_prepare(property);
	// A missing or non-numeric "version" property makes Byte.parseByte throw
	// NumberFormatException.
	boolean usePrefix = Byte.parseByte((String) property.get("version")) == 0;
	//---------- create operations
	//+++++ get operation names & create model
	String setOperationName;
	String getOperationName;
	ITemplateClass_TemplateDataType voidType = (ITemplateClass_TemplateDataType) getFactory().construct("void", "void", TemplateTextType.class);
	if (usePrefix) {
	    setOperationName = ActionScriptUtilities.concatName(t_getSetterPrefix(), t_getUpperName());
	    getOperationName = ActionScriptUtilities.concatName(t_getGetterPrefix(), t_getUpperName());
	} else {
	    setOperationName = ActionScriptUtilities.concatName("set ", t_getSimpleName());
	    getOperationName = ActionScriptUtilities.concatName("get ", t_getSimpleName());
	}

	// Candidate names used to recognize existing accessors. The getter list holds both the
	// "is"/"get" form and a plain "get" form, so a Boolean attribute matches either isX or getX.
	// The spaced property forms are added only when the version is not 0.
	Collection setNames = new ArrayList();
	Collection getNames = new ArrayList();

	setNames.add(ActionScriptUtilities.concatName(t_getSetterPrefix(), t_getUpperName()));
	getNames.add(ActionScriptUtilities.concatName(t_getGetterPrefix(), t_getUpperName()));
	getNames.add(ActionScriptUtilities.concatName("get", t_getUpperName()));
	if (!usePrefix) {
	    setNames.add(ActionScriptUtilities.concatName("set ", t_getSimpleName()));
	    getNames.add(ActionScriptUtilities.concatName("get ", t_getSimpleName()));
	}

	CodeModelConverter.GetterSetterReferenceResult result = CodeModelConverter.setGetterSetterReference(
		(TemplateClass) getParent(),
		this,
		new CodeModelConverter.NameProvider() {
		    public String getSimpleName() {
			return t_getSimpleName();
		    }
		},
		getType(),
		getTypeModifier(),
		getTemplateTypeBindInfo(),
		setNames,
		voidType,
		"ActionScriptAttribute_Set.vm",
		getNames,
		"ActionScriptAttribute_Get.vm");

	// An operation is added only when the attribute asks for that accessor and the converter
	// reported no change to an existing one; this avoids generating a duplicate method.
	boolean addSetOperation = hasSetter() && !result.changedSetter;
	boolean addGetOperation = hasGetter() && !result.changedGetter;


	List listOfOperations = Util.newList();

	if (addSetOperation) {
	    // The setter is public and returns void. Its single parameter takes the simple name (not
	    // the parameter-prefix form), plus the attribute's type and type modifier.
	    ActionScriptOperation operation = (ActionScriptOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
	    operation.setName(setOperationName);
	    operation.setVisibility("public");
	    operation.setReturnType(voidType);

	    ActionScriptParameter parameter = (ActionScriptParameter) getFactory().construct(new EmptyMetaModelElement("Parameter"));
	    parameter.setName(t_getSimpleName());
	    parameter.setType(getType());
	    parameter.setTypeModifier(getTypeModifier());

	    operation.addParameter(parameter);

	    // Util.append(...).build() yields the list that is kept, so the result must be reassigned.
	    listOfOperations = Util.append(listOfOperations, operation).build();
	    // The reference ties the operation back to this attribute and its template, so rendering
	    // the operation can re-prepare the attribute with the current properties.
	    operation.setReference(new OperationReferenceImpl(this, "ActionScriptAttribute_Set.vm"));
	}

	if (addGetOperation) {
	    ActionScriptOperation operation = (ActionScriptOperation) getFactory().construct(new EmptyMetaModelElement("Operation"));
	    operation.setName(getOperationName);
	    operation.setVisibility("public");
	    operation.setReturnType(getType());
	    operation.setReturnTypeModifier(getTypeModifier());

	    listOfOperations = Util.append(listOfOperations, operation).build();
	    operation.setReference(new OperationReferenceImpl(this, "ActionScriptAttribute_Get.vm"));
	}

	return (ActionScriptOperation[]) Util.toArray(listOfOperations, ActionScriptOperation.class);
    }

    protected void setInitialValue(ITemplateObject initialValue) {
	super.setInitialValue(initialValue);
    }

    protected void setName(String name) {
	super.setName(name);
    }

    protected void setType(ITemplateClass_TemplateDataType type) {
	super.setType(type);
    }

    protected void setTypeModifier(String typeModifier) {
	super.setTypeModifier(typeModifier);
    }

    /**
     * Merges const and final into one value. For example, const=false and final=true first sets
     * const to true, then copies it into final, so both end up true.
     */
    public void setValuesByLanguagesOrder() {
	super.setValuesByLanguagesOrder();
	setConst(isConst() || isFinal());
	setFinal(isConst());
    }

    protected void setVisibility(String visibility) {
	super.setVisibility(visibility);
    }

    /**
     * Builds the name written in the declaration. Normally the attribute-prefix is applied to the
     * simple name, but a final static ("classifier") attribute uses its raw stored name. Final
     * names are upper-cased only in version 0. For example, a final static "maxSize" becomes
     * "MAXSIZE" in version 0 and stays "maxSize" otherwise.
     */
    public String t_getAttributeName() {
	String prefix = (String) t_getProperty().get("attribute-prefix");
	String name = ActionScriptUtilities.addPrefix(t_getSimpleName(), prefix);
	if (isFinal()) {
	    String scope = getScope();
	    if (Util.isEqual("classifier", scope)) {
		name = this.getName();
	    }
	}

	if (Util.isEmpty(name)) {
	    name = "";
	} else {
	    if (isFinal()) {
		if (Byte.parseByte((String) t_getProperty().get("version")) == 0) {
		    //CONST
		    name = name.toUpperCase();
		}
	    }
	}
	return name;
    }

    public String t_getDocumentation() {
	String documentation = getDocumentation();
	if (Util.isEmpty(documentation)) {
	    documentation = ("");
	} else {
	    documentation = (documentation + Util.lineSeparator());
	}
	return documentation;
    }

    /**
     * Puts line_prefix before each piece that Util.split returns, joins the pieces with line
     * separators and adds a final separator. At i == 0 the accumulated text is discarded, so the
     * loop rebuilds the string from the first piece. If the pieces are "a" and "b" with prefix " *
     * ", the result is " * a", a separator, " * b" and a separator.
     */
    public String t_getDocumentation(String line_prefix) {
	String documentation = t_getDocumentation();
	if (Util.isEmpty(documentation)) {
	    documentation = ("");
	} else {
	    String[] docs = Util.split(documentation);
	    for (int i = 0; i < docs.length; i++) {
		documentation = ((i == 0) ? "" : documentation + Util.lineSeparator()) + (line_prefix + docs[i]);
	    }
	    documentation = (documentation + Util.lineSeparator());
	}
	return documentation;
    }

    /**
     * Final attributes get "const " only outside version 0. In version 0 they stay "var " and are
     * marked instead by the upper-case name from t_getAttributeName.
     */
    public String t_getVar() {
	if (isFinal() && Byte.parseByte((String) t_getProperty().get("version")) != 0) {
	    return "const ";
	} else {
	    return "var ";
	}
    }

    /**
     * "is" is chosen only when the resolved type name is exactly "Boolean". That name may come
     * from the "default-attribute-type" fallback.
     */
    public String t_getGetterPrefix() {
	if ("Boolean".equals(t_getTypeName())) {
	    return "is";
	} else {
	    return "get";
	}
    }

    /**
     * Returns text meant to follow the declaration directly, so it starts with " = " or is empty.
     * A referenced attribute or operation is first prepared with this attribute's property map. It
     * is written bare when it sits in the same class and qualified with that class's full name
     * otherwise. If isAccessible rejects it, the value is emitted only inside a block comment.
     * Operations are written as calls with no arguments.
     */
    public String t_getInitialValue() {
	ITemplateObject initialValue = getInitialValue();
	String text = "";
	if (Util.isEmpty(initialValue)) {
	    text = ("");
	} else {
	    if (initialValue instanceof TemplateText) {
		TemplateText textObject = (TemplateText) initialValue;
		text = Util.isEmpty(textObject.getName()) ? "" : (" = " + textObject.getName());
	    } else if (initialValue instanceof ActionScriptAttribute) {
		ActionScriptAttribute attribute = (ActionScriptAttribute) initialValue;
		Map property = t_getProperty();
		attribute.t_prepare(property);
		if (ActionScriptUtilities.isAccessible(this, attribute)) {
		    ActionScriptClass thisClass = (ActionScriptClass) this.getParent();
		    ActionScriptClass cls = (ActionScriptClass) attribute.getParent();
		    if (thisClass.equals(cls)) {
			text = " = " + attribute.t_getAttributeName();
		    } else {
			cls.t_prepare(property);
			text = (" = " + cls.t_getFullName() + "." + attribute.t_getAttributeName());
		    }
		} else {
		    text = ("/* = " + attribute.t_getAttributeName() + " */");
		}
	    } else if (initialValue instanceof ActionScriptOperation) {
		ActionScriptOperation operation = (ActionScriptOperation) initialValue;
		Map property = t_getProperty();
		operation.t_prepare(property);
		if (ActionScriptUtilities.isAccessible(this, operation)) {
		    //operation is accessible
		    ActionScriptClass thisClass = (ActionScriptClass) this.getParent();
		    ActionScriptClass cls = (ActionScriptClass) operation.getParent();
		    if (thisClass.equals(cls)) {
			text = " = " + operation.getName() + "()";
		    } else {
			cls.t_prepare(property);
			text = " = " + cls.t_getFullName() + "." + operation.getName() + "()";
		    }
		} else {
		    text = "/* = " + operation.getName() + "() */";
		}

	    } else {
		// Any other kind of object contributes only its name.
		text = " = " + initialValue.getName();
	    }
	}
	return text;
    }

    public String t_getLowerName() {
	return ActionScriptUtilities.firstLower(t_getSimpleName());
    }

    public String t_getMetadataTag() {
	String metadataTag = getMetadataTag();
	if (Util.isEmpty(metadataTag)) {
	    metadataTag = ("");
	} else {
	    metadataTag = (metadataTag + Util.lineSeparator());
	}
	return metadataTag;
    }

    /**
     * Applies the same per-line prefixing as the documentation variant, but to the metadata tag
     * text.
     */
    public String t_getMetadataTag(String line_prefix) {
	String metadataTag = t_getMetadataTag();
	if (Util.isEmpty(metadataTag)) {
	    metadataTag = ("");
	} else {
	    String[] tags = Util.split(metadataTag);
	    for (int i = 0; i < tags.length; i++) {
		metadataTag = ((i == 0) ? "" : metadataTag + Util.lineSeparator()) + (line_prefix + tags[i]);
	    }
	    metadataTag = (metadataTag + Util.lineSeparator());
	}
	return metadataTag;
    }

    public String t_getParameterName() {
	String prefix = (String) t_getProperty().get("parameter-prefix");
	String paramName = ActionScriptUtilities.addPrefix(t_getSimpleName(), prefix);
	return paramName;
    }

    /**
     * Property map shared by all t_ methods; it is null until t_prepare is called and is replaced
     * on each later call.
     */
    private Map _property;

    public Map t_getProperty() {
	return _property;
    }

    /**
     * Only the "classifier" scope produces text; the trailing space lets a template place it
     * directly before the next keyword.
     */
    public String t_getScope() {
	String scope = "";
	if ("classifier".equals(getScope())) {
	    scope = "static ";
	}
	return scope;
    }

    public String t_getSetterPrefix() {
	return "set";
    }

    /**
     * Strips "attribute-prefix" from the stored name. The upper-case, lower-case, parameter and
     * accessor names are all derived from this result.
     */
    public String t_getSimpleName() {
	String prefix = (String) t_getProperty().get("attribute-prefix");
	String name = ActionScriptUtilities.removePrefix(getName(), prefix);
	return name;
    }

    /**
     * A "[]" modifier always yields "Array", whatever the element type. An ActionScriptClass type
     * is prepared with this attribute's properties before its name is read. An empty or void name
     * falls back to "default-attribute-type", and then to "".
     */
    public String t_getTypeName() {
	if ("[]".equals(getTypeModifier())) {
	    return "Array";
	}
	ITemplateClass_TemplateDataType type = getType();
	String typeName = "";
	if (type != null) {
	    if (type instanceof ActionScriptClass) {
		ActionScriptClass asclass = (ActionScriptClass) type;
		asclass.t_prepare(t_getProperty());
		typeName = asclass.t_getName();
	    } else {
		typeName = type.getName();
	    }
	}
	if (Util.isEmpty(typeName) || ActionScriptUtilities.isVoidType(typeName)) {
	    typeName = (String) t_getProperty().get("default-attribute-type");
	    if (Util.isEmpty(typeName)) {
		typeName = "";
	    }
	}
	return typeName;
    }

    /**
     * The ":" separator appears only when a type name exists, so templates can leave out the type
     * annotation entirely.
     */
    public String t_getTypeNamePrefix() {
	if (Util.isEmpty(t_getTypeName())) {
	    return "";
	} else {
	    return ":";
	}
    }

    public String t_getUpperName() {
	return ActionScriptUtilities.firstUpper(t_getSimpleName());
    }

    /**
     * A non-empty visibility gets a trailing space so it can be placed directly before the
     * declaration keywords.
     */
    public String t_getVisibility() {
	String visibility = getVisibility();
	if (Util.isEmpty(visibility)) {
	    visibility = ("");
	} else {
	    visibility = (visibility + " ");
	}
	return visibility;
    }

    /**
     * Parents that are not ActionScriptClass instances are treated as non-interfaces.
     */
    public boolean t_isParentInterface() {
	ITemplateObject parent = getParent();
	if (parent instanceof ActionScriptClass) {
	    return ((ActionScriptClass) parent).isInterface();
	} else {
	    return false;
	}
    }

    public void t_prepare(Map property) {
	_property = property;
    }

    /**
     * Operation reference that renders through the attribute alone. Both the attribute name and
     * the parameter name come from this attribute, so preparing it is enough.
     */
    static class OperationReferenceImpl extends TemplateOperation.Reference {

	final ActionScriptAttribute attribute;

	public OperationReferenceImpl(
			ActionScriptAttribute attribute, String template) {
	    super(template);
	    this.attribute = attribute;
	}

	public void prepare(Map property) {
	    attribute.t_prepare(property);
	}

	public ITemplateObject getRefObject() {
	    return attribute;
	}

	public String getAttributeName() {
	    return attribute.t_getAttributeName();
	}

	public String getParameterName() {
	    return attribute.t_getParameterName();
	}
    }

    /**
     * Operation reference paired with an explicit parameter. The attribute name comes from the
     * attribute, but the parameter name comes from the given parameter. prepare passes the
     * properties to both objects and skips a null parameter.
     */
    static class OperationReferenceImpl2 extends
	    TemplateOperation.Reference {
	private ActionScriptAttribute _attribute;
	private ActionScriptParameter _parameter;

	public OperationReferenceImpl2(ActionScriptAttribute attribute, ActionScriptParameter parameter, String template)
	{
	    super(template);
	    _attribute = attribute;
	    _parameter = parameter;
	}

	public void prepare(Map property) {
	    _attribute.t_prepare(property);
	    if (_parameter != null) {
		_parameter.t_prepare(property);
	    }
	}

	public ITemplateObject getRefObject() {
	    return _attribute;
	}

	public String getAttributeName() {
	    return _attribute.t_getAttributeName();
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.templatecodemodel.TemplateOperation.Reference#getParameterName()
	 */
	@Override
	public String getParameterName() {
	    return _parameter.t_getParameterName();
	}
    }
}
