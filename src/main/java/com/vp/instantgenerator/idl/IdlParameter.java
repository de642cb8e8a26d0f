/*
 * Builds the template view of one IDL parameter. The name, direction and type text are computed
 * from the property map that t_prepare stores; IdlOperation.t_prepare passes that map in, and
 * clones inherit it. When this parameter has a map, the equality checks first give the other
 * parameter this map, this type and this bind info. They run the base comparison, restore the
 * other parameter's type and bind info, and then compare the rendered type names.
 */
package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.bcia;
import v.tzj;

public class IdlParameter extends CodeParameter implements IIdlTemplateConstant {

	private Map _property;

	public IdlParameter(TemplateModelFactory factory, bcia origin) {
		super(factory, origin);
	}

	protected boolean equalsObjectInternal(ITemplateObject object) {
		IdlParameter parameter = (IdlParameter) object;
		Map property = t_getProperty();

		ITemplateClass_TemplateDataType oldType = null;
		TemplateTemplateTypeBindInfo oldTemplateTypeBindInfo = null;
		// The other parameter's type and bind info are saved and replaced with this parameter's,
		// so the base comparison sees identical types; its property map is replaced too and is not
		// restored afterwards.
		if (property != null) {
			oldType = parameter.getType();
			oldTemplateTypeBindInfo = parameter.getTemplateTypeBindInfo();
			parameter.t_prepare(property);
			parameter.setType(getType());
			parameter.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}

		boolean result;
		try {
			result = super.equalsObjectInternal(object) && tzj.a(getTypeModifier(), parameter.getTypeModifier());
		} finally {
			// Runs in finally, so the other parameter gets its own type and bind info back even if
			// the base comparison throws.
			if (property != null) {
				parameter.setType(oldType);
				parameter.setTemplateTypeBindInfo(oldTemplateTypeBindInfo);
			}
		}

		// Type names are compared after the restore, so each side renders its own type, both using
		// this parameter's property map.
		return result && tzj.a(t_getTypeName(), parameter.t_getTypeName());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
		IdlParameter parameter = (IdlParameter) object;
		Map property = t_getProperty();

		ITemplateClass_TemplateDataType oldType = null;
		TemplateTemplateTypeBindInfo oldTemplateTypeBindInfo = null;
		// Uses the same swap-and-restore steps as the full equality check, but around the
		// name-only base comparison.
		if (property != null) {
			oldType = parameter.getType();
			oldTemplateTypeBindInfo = parameter.getTemplateTypeBindInfo();
			parameter.t_prepare(property);
			parameter.setType(getType());
			parameter.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}

		boolean result;
		try {
			result = super.equalsObjectNameOnlyInternal(object) && tzj.a(getTypeModifier(), parameter.getTypeModifier());
		} finally {
			if (property != null) {
				parameter.setType(oldType);
				parameter.setTemplateTypeBindInfo(oldTemplateTypeBindInfo);
			}
		}

		return result && tzj.a(t_getTypeName(), parameter.t_getTypeName());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		ITemplateObject clone = super.prepareCloneObject(recurse, map);
		((IdlParameter) clone).t_prepare(_property);
		return clone;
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

	public void setValuesByLanguagesOrder() {
		super.setValuesByLanguagesOrder();
		// Makes const and final both equal to isConst() || isFinal(), as in IdlOperation.
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}

	public String t_getAttributeName() {
		// The simple name already has the attribute prefix removed, and the prefix is added again
		// here; this needs a non-null map from t_prepare.
		return IdlUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("attribute-prefix"));
	}

	/**
	 * An empty direction gives "", so templates can place this text directly before the type with
	 * no extra space.
	 */
	public String t_getDirection() {
		String direction = getDirection();
		if (tzj.a((Object) direction))
			return "";
		else
			return direction + " ";
	}

	public String t_getLowerName() {
		return IdlUtilities.firstLower(t_getSimpleName());
	}

	public String t_getParameterName() {
		// Adds the parameter prefix to the name left after removing the attribute prefix, not to
		// the raw name.
		return IdlUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("parameter-prefix"));
	}

	public Map t_getProperty() {
		return _property;
	}

	public String t_getSimpleName() {
		return IdlUtilities.removePrefix(getName(), (String) t_getProperty().get("attribute-prefix"));
	}

	/**
	 * An empty or void resolved type falls back to "default-parameter-type" plus a space, or ""
	 * when that property is empty; any other type gets a trailing space.
	 */
	public String t_getTypeName() {
		String type = IdlUtilities.toFinalTypeName(getType(), getTypeModifier(), t_getProperty());
		if (tzj.a((Object) type) || IdlUtilities.isVoidType(type)) {
			String defaultVoid = (String) t_getProperty().get("default-parameter-type");
			if (tzj.a((Object) defaultVoid))
				type = "";
			else
				type = defaultVoid + " ";
		} else {
			type += " ";
		}
		return type;
	}

	public String t_getUpperName() {
		return IdlUtilities.firstUpper(t_getSimpleName());
	}

	public void t_prepare(Map property) {
		_property = property;
	}
}
