/*
 * Adapts a code-model parameter for Perl output, adding naming helpers and equality checks that
 * compare using this parameter's property map and type. The property map is set by t_prepare and
 * passed by reference into clones. The name helpers read it, so t_prepare must run before them.
 * Both equality checks also require matching type modifiers under tzj.a and equal type names.
 */
package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.bcia;
import v.tzj;

public class PerlParameter extends CodeParameter implements IPerlTemplateConstant {

	private Map _property;

public PerlParameter(com.vp.instantgenerator.templatecodemodel.TemplateModelFactory modelFactory, bcia entity) {
	super(modelFactory, entity);
}


/**
 * Throws ClassCastException when object is not a PerlParameter. When a property map is present,
 * the target is also left holding that map after the call.
 */
protected boolean equalsObjectInternal(ITemplateObject object) {
	PerlParameter target = (PerlParameter) object;
	
	boolean result = false;
	
	Map property = t_getProperty();

	ITemplateClass_TemplateDataType type = null;
	TemplateTemplateTypeBindInfo templateTypeBindInfo = null;
	
	// compare the target using this parameter's type; its own type is restored afterwards
	if (property != null) {
		type = target.getType();
		templateTypeBindInfo = target.getTemplateTypeBindInfo();

		target.t_prepare(property);
		
		target.setType(getType());
		target.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
	}
	
	// The finally block restores the target's own type and bind info even if the comparison
	// throws.
	try {
		result = super.equalsObjectInternal(object)
					&& tzj.a(getTypeModifier(),
										  ((PerlParameter) object).getTypeModifier());
	} finally {
		if (property != null) {
			target.setType(type);
			target.setTemplateTypeBindInfo(templateTypeBindInfo);
		}
	}

	// Type names are compared after the restore, so the target's own type is used here. Two
	// parameters without a type both give "" and match.
	if (result) {
		result = tzj.a(t_getTypeName(), target.t_getTypeName());
	}
	
	return result;
}
/**
 * Same steps as equalsObjectInternal, but built on the name-only comparison of the superclass.
 */
protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
	PerlParameter target = (PerlParameter) object;
	
	boolean result = false;
	
	Map property = t_getProperty();

	ITemplateClass_TemplateDataType type = null;
	TemplateTemplateTypeBindInfo templateTypeBindInfo = null;
	
	// compare the target using this parameter's type; its own type is restored afterwards
	if (property != null) {
		type = target.getType();
		templateTypeBindInfo = target.getTemplateTypeBindInfo();

		target.t_prepare(property);
		
		target.setType(getType());
		target.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
	}
	
	try {
		result = super.equalsObjectNameOnlyInternal(object)
					&& tzj.a(getTypeModifier(),
										  ((PerlParameter) object).getTypeModifier());
	} finally {
		if (property != null) {
			target.setType(type);
			target.setTemplateTypeBindInfo(templateTypeBindInfo);
		}
	}

	if (result) {
		result = tzj.a(t_getTypeName(), target.t_getTypeName());
	}
	
	return result;
}
protected ITemplateObject prepareCloneObject(boolean recurse, Map cloneMap) {
	PerlParameter result = (PerlParameter) super.prepareCloneObject(recurse, cloneMap);
	// The clone shares this parameter's property map rather than getting a copy.
	result.t_prepare(_property);
	
	return result;
}
protected void setName(String name) {
	super.setName (name);
}
protected void setType(ITemplateClass_TemplateDataType dataType) {
	super.setType(dataType);
}
protected void setTypeModifier(String typeModifier) {
	super.setTypeModifier(typeModifier);
}
/**
 * If either flag is set, both end up true. For example, const false and final true become const
 * true and final true.
 */
public void setValuesByLanguagesOrder() {
	super.setValuesByLanguagesOrder();
	setConst(isConst() || isFinal());
	setFinal(isConst());
}
/**
 * Removes the attribute prefix through t_getSimpleName and then adds it back, so the name carries
 * exactly one prefix. A null property map makes p.get throw NullPointerException.
 */
public String t_getAttributeName() {
	Map p = t_getProperty();
	return PerlUtilities.addPrefix(t_getSimpleName(), (String) p.get("attribute-prefix"));
}
public String t_getLowerName() {
	return PerlUtilities.firstLower(t_getSimpleName());
}
/**
 * Removes the attribute prefix but adds the parameter prefix, converting an attribute-style name
 * into a parameter-style one.
 */
public String t_getParameterName() {
	Map p = t_getProperty();
	return PerlUtilities.addPrefix(t_getSimpleName(), (String) p.get("parameter-prefix"));
}
public Map t_getProperty() {
	return _property;
}
public String t_getSimpleName() {
	Map p = t_getProperty();
	return PerlUtilities.removePrefix(getName(), (String) p.get("attribute-prefix"));
}
public String t_getTypeName() {
	ITemplateClass_TemplateDataType type = getType();
	if (type != null) {
		return type.getName();
	} else {
		return "";
	}
}
public String t_getUpperName() {
	return PerlUtilities.firstUpper(t_getSimpleName());
}
public void t_prepare(Map property) {
	_property = property;
}
}
