/*
 * Wraps a code-model parameter for PHP templates: it renders the parameter's name with configured
 * prefixes, its type hint and its default value, and compares parameters by type modifier and
 * rendered type name. The getters that read attribute-prefix or parameter-prefix dereference the
 * map given to t_prepare, which the owning operation's t_prepare supplies, and clones receive the
 * same map. Both equality checks briefly lend this parameter's map, type and bind info to the
 * target, then restore the target's type and bind info in a finally block.
 */
package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.bcia;
import v.tzj;

public class PhpParameter extends CodeParameter implements IPhpTemplateConstant {
	
	private Map _property;
	
	public PhpParameter(TemplateModelFactory templateModelFactory,
			final bcia modelElement) {
		super(templateModelFactory, modelElement);
	}

	@Override
	protected boolean equalsObjectInternal(ITemplateObject target) {
		final PhpParameter cast_target = (PhpParameter)(target);
		Map property = t_getProperty();
		ITemplateClass_TemplateDataType type = null;
		TemplateTemplateTypeBindInfo templateTypeBindInfo = null;
		if( null != property ) {
			type = cast_target.getType();
			templateTypeBindInfo = cast_target.getTemplateTypeBindInfo();
			cast_target.t_prepare(property);
			cast_target.setType(getType());
			cast_target.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}
		try {
			if( !(
				super.equalsObjectInternal(target) &&
				tzj.a(getTypeModifier(), cast_target.getTypeModifier())
			) ) {
				return false;
			}
		} finally {
			if( null != property ) {
				cast_target.setType(type);
				cast_target.setTemplateTypeBindInfo(templateTypeBindInfo);
			}
		}
		return tzj.a(t_getTypeName(), cast_target.t_getTypeName());
	}

	@Override
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject target) {
		final PhpParameter cast_target = (PhpParameter)(target);
		Map property = t_getProperty();
		ITemplateClass_TemplateDataType type = null;
		TemplateTemplateTypeBindInfo templateTypeBindInfo = null;
		if( null != property ) {
			type = cast_target.getType();
			templateTypeBindInfo = cast_target.getTemplateTypeBindInfo();
			cast_target.t_prepare(property);
			cast_target.setType(getType());
			cast_target.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}
		try {
			if( !(
				super.equalsObjectNameOnlyInternal(target) &&
				tzj.a(getTypeModifier(), cast_target.getTypeModifier())
			) ) {
				return false;
			}
		} finally {
			if( null != property ) {
				cast_target.setType(type);
				cast_target.setTemplateTypeBindInfo(templateTypeBindInfo);
			}
		}
		return tzj.a(t_getTypeName(), cast_target.t_getTypeName());
	}

	@Override
	protected ITemplateObject prepareCloneObject(boolean recurse,
			Map map) {
		// The copy receives this parameter's property map, so it renders without its own t_prepare
		// call.
		ITemplateObject newParameter = super.prepareCloneObject(recurse, map);
		((PhpParameter)(newParameter)).t_prepare(_property);
		return newParameter;
	}

	@Override
	protected void setName(String name) {
		super.setName(name);
	}

	@Override
	protected void setType(ITemplateClass_TemplateDataType type) {
		super.setType(type);
	}

	@Override
	protected void setTypeModifier(String typeModifier) {
		super.setTypeModifier(typeModifier);
	}

	@Override
	public void setValuesByLanguagesOrder() {
		// Const absorbs final: const becomes true if either flag was set, then final copies it, so
		// both end equal.
		super.setValuesByLanguagesOrder();
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}

	public String t_getAttributeName() {
		// The simple name gets attribute-prefix added, whereas t_getParameterName adds
		// parameter-prefix to the same simple name.
		return PhpUtilities.addPrefix(
				t_getSimpleName(),
				(String)t_getProperty().get("attribute-prefix"));
	}

	public String t_getDefaultValue() {
		// Renders the default as an assignment suffix chosen by its kind; any kind not tested
		// below falls back to " = " plus its name.
		ITemplateObject defaultValue = getDefaultValue();
		if( tzj.a(defaultValue) ) {
			return "";
		} else if( defaultValue instanceof TemplateText ) {
			TemplateText text = (TemplateText)(defaultValue);
			if( tzj.a((Object) text.getName()) ) {
				return "";
			} else {
				return " = " + text.getName();
			}
		} else if( defaultValue instanceof PhpAttribute ) {
			// An attribute in this parameter's own class renders by its attribute name; one in
			// another class is qualified by that class's full name, so full name Foo and attribute
			// bar give " = Foo.bar", and one that PhpUtilities.isAccessible refuses is rendered
			// inside a comment.
			PhpAttribute attribute = (PhpAttribute)(defaultValue);
			Map property = t_getProperty();
			attribute.t_prepare(property);
			boolean isAccessible = PhpUtilities.isAccessible(this, attribute);
			if( isAccessible ) {
				// These casts need this parameter's parent to be a PhpOperation inside a PhpClass,
				// and the attribute's parent to be a PhpClass.
				PhpOperation operation = (PhpOperation)(getParent());
				PhpClass from = (PhpClass)(operation.getParent());
				PhpClass to = (PhpClass)(attribute.getParent());
				if( from.equals(to) ) {
					return " = " + attribute.t_getAttributeName();
				} else {
					// The target class is given the map before t_getFullName is read.
					to.t_prepare(property);
					String parentName = to.t_getFullName();
					return " = " + parentName + "." + attribute.t_getAttributeName();
				}
			} else {
				return "/* = " + attribute.t_getAttributeName() + " */";
			}
		} else if( defaultValue instanceof PhpOperation ) {
			PhpOperation operation = (PhpOperation)(defaultValue);
			Map property = t_getProperty();
			operation.t_prepare(property);
			boolean isAccessible = PhpUtilities.isAccessible(this, operation);
			if( isAccessible ) {
				PhpOperation localOperation = (PhpOperation)(getParent());
				PhpClass from = (PhpClass)(localOperation.getParent());
				PhpClass to = (PhpClass)(operation.getParent());
				if( from.equals(to) ) {
					// Operations render as a call without arguments, e.g. " = make()" in the same
					// class.
					return " = " + operation.getName() + "()";
				} else {
					to.t_prepare(property);
					String parentName = to.t_getFullName();
					return " = " + parentName + "." + operation.getName() + "()";
				}
			} else {
				return "/* = " + operation.getName() + "() */";
			}
		}
		return " = " + defaultValue.getName();
	}

	public String t_getLowerName() {
		return PhpUtilities.firstLower(t_getSimpleName());
	}

	public String t_getParameterName() {
		return PhpUtilities.addPrefix(
				t_getSimpleName(),
				(String)t_getProperty().get("parameter-prefix"));
	}

	public Map t_getProperty() {
		return _property;
	}

	public String t_getSimpleName() {
		// Strips attribute-prefix from the raw name; the upper, lower, attribute and parameter
		// names all start from this result.
		return PhpUtilities.removePrefix(
				getName(),
				(String)t_getProperty().get("attribute-prefix"));
	}

	public String t_getTypeModifierPrefix() {
		// Without a type name there is nothing to prefix; otherwise a space precedes the modifier
		// prefix.
		if( tzj.a((Object) t_getTypeName()) ) {
			return "";
		} else {
			String typeModifier = this.getTypeModifier();
			return " " + PhpUtilities.getModifierPrefix(typeModifier);
		}
	}

	public String t_getTypeName() {
		// An array modifier always yields "array"; otherwise the model type's name is used only if
		// PhpUtilities.isAllowTypeHint accepts it, and a missing or rejected type yields an empty
		// hint.
		String typeModifier = this.getTypeModifier();
		boolean isArrayModifier = PhpUtilities.isArrayModifier(typeModifier);
		if( isArrayModifier ) {
			return "array";
		}
		ITemplateClass_TemplateDataType type = this.getType();
		if( null != type ) {
			String typeName = type.getName();
			if( PhpUtilities.isAllowTypeHint(typeName) ) {
				return typeName;
			}
		}
		return "";
	}

	public String t_getUpperName() {
		return PhpUtilities.firstUpper(t_getSimpleName());
	}

	/**
	 * Stores the map the name and default-value getters read; the owning PhpOperation's t_prepare
	 * calls this for each of its parameters.
	 */
	public void t_prepare(Map property) {
		_property = property;
	}

}
