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

	protected boolean equalsObjectInternal(ITemplateObject itemplateobject) {
		IdlParameter parameter = (IdlParameter) itemplateobject;
		Map map0 = t_getProperty();

		ITemplateClass_TemplateDataType tm1 = null;
		TemplateTemplateTypeBindInfo tt1 = null;
		// The other parameter briefly takes this parameter's properties, type and bind info so the
		// comparison looks only at the remaining fields; without properties no swap is done.
		if (map0 != null) {
			tm1 = parameter.getType();
			tt1 = parameter.getTemplateTypeBindInfo();
			parameter.t_prepare(map0);
			parameter.setType(getType());
			parameter.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}

		boolean b1;
		try {
			b1 = super.equalsObjectInternal(itemplateobject) && tzj.a(getTypeModifier(), parameter.getTypeModifier());
		} finally {
			if (map0 != null) {
				parameter.setType(tm1);
				parameter.setTemplateTypeBindInfo(tt1);
			}
		}

		// Rendered type names are compared after the restore, so the other side uses its own type
		// here.
		return b1 && tzj.a(t_getTypeName(), parameter.t_getTypeName());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject itemplateobject) {
		IdlParameter parameter = (IdlParameter) itemplateobject;
		Map map0 = t_getProperty();

		ITemplateClass_TemplateDataType tm1 = null;
		TemplateTemplateTypeBindInfo tt1 = null;
		if (map0 != null) {
			tm1 = parameter.getType();
			tt1 = parameter.getTemplateTypeBindInfo();
			parameter.t_prepare(map0);
			parameter.setType(getType());
			parameter.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}

		boolean b1;
		try {
			b1 = super.equalsObjectNameOnlyInternal(itemplateobject) && tzj.a(getTypeModifier(), parameter.getTypeModifier());
		} finally {
			if (map0 != null) {
				parameter.setType(tm1);
				parameter.setTemplateTypeBindInfo(tt1);
			}
		}

		return b1 && tzj.a(t_getTypeName(), parameter.t_getTypeName());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		ITemplateObject itemplateobject = super.prepareCloneObject(recurse, map);
		((IdlParameter) itemplateobject).t_prepare(_property);
		return itemplateobject;
	}

	protected void setName(String name) {
		super.setName(name);
	}

	protected void setType(ITemplateClass_TemplateDataType itemplateclass_templatedatatype) {
		super.setType(itemplateclass_templatedatatype);
	}

	protected void setTypeModifier(String s) {
		super.setTypeModifier(s);
	}

	public void setValuesByLanguagesOrder() {
		super.setValuesByLanguagesOrder();
		// Const and final end up equal, set if either was set.
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}

	public String t_getAttributeName() {
		return IdlUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("attribute-prefix"));
	}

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
		return IdlUtilities.addPrefix(t_getSimpleName(), (String) t_getProperty().get("parameter-prefix"));
	}

	public Map t_getProperty() {
		return _property;
	}

	public String t_getSimpleName() {
		// The attribute prefix is stripped to get the simple name that the parameter and attribute
		// prefixes are then applied to.
		return IdlUtilities.removePrefix(getName(), (String) t_getProperty().get("attribute-prefix"));
	}

	public String t_getTypeName() {
		String type = IdlUtilities.toFinalTypeName(getType(), getTypeModifier(), t_getProperty());
		// A missing or void type falls back to "default-parameter-type", or an empty string when
		// that property is empty.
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
