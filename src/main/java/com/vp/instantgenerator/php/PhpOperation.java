/*
 * Wraps a code-model operation with the string pieces a PHP template reads: the body code and
 * documentation, optionally re-indented line by line, and keyword fragments for abstract, final,
 * static, visibility and the return type modifier, each either empty or ending in a space so they
 * can be joined directly. t_prepare stores the shared property map and hands the same map to each
 * of the operation's parameters. Cloning clears the abstract flag, and both equality checks also
 * compare the return type modifier.
 */
package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeImplModel;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Map;

import v.bcia;
import v.tzj;

public class PhpOperation extends CodeOperation implements IPhpTemplateConstant {
	
	/**
	 * Property map set by t_prepare and passed on to this operation's parameters; null until
	 * t_prepare runs.
	 */
	private Map _property;
	
	public PhpOperation(TemplateModelFactory templateModelFactory, final bcia modelElement) {
		super(templateModelFactory, modelElement);
	}

	/**
	 * Falls back to an empty string when there is no implementation model or when tzj.a holds for
	 * its code, so a missing model never reaches the template.
	 */
	public String t_getCode() {
		String code;
		CodeImplModel codeImplModel = this.getImplModel();
		if( codeImplModel != null ) {
			code = codeImplModel.getCode();
			if( tzj.a((Object) code) ) {
				code = "";
			}
		} else {
			code = "";
		}
		return code;
	}

	// Every line, including the first, is prefixed with the indent
	public String t_getCode(String indent) {
		// Lines from tzj.d are rejoined with the tzj.g separator, and one more separator follows
		// the last line: lines a and b with indent "  " give "  a", separator, "  b", separator.
		String linefeed = tzj.g();
		String code_ = "";
		String code = t_getCode();
		if( tzj.a((Object) code) ) {
			code_ = "";
		} else {
			String[] lines = tzj.d(code);
			for(int i = 0; i < lines.length; i++) {
				if( 0 == i) {
					code_ = indent + lines[i];
				} else {
					code_ += linefeed + indent + lines[i];
				}
			}
			code_ += linefeed;
		}
		return code_;
	}

	public boolean t_hasCode() {
		return !tzj.a((Object) t_getCode());
	}

	@Override
	protected boolean addParameter(TemplateParameter parameter) {
		return super.addParameter(parameter);
	}

	@Override
	protected void cloneObjectInternal(ITemplateObject clone, boolean recurse, Map map) {
		// The superclass copies the state first, then the clone's abstract flag is forced off, so
		// a copy is concrete whatever the source was.
		super.cloneObjectInternal(clone, recurse, map);
		((PhpOperation)clone).setAbstract(false);
	}

	@Override
	protected boolean equalsObjectInternal(ITemplateObject target) {
		// The target must be a CodeOperation for the cast; besides the superclass checks, the two
		// return type modifiers must also match under tzj.a.
		final CodeOperation cast_target = (CodeOperation)(target);
		return super.equalsObjectInternal(target) && tzj.a(getReturnTypeModifier(), cast_target.getReturnTypeModifier());
	}

	@Override
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject target) {
		final CodeOperation cast_target = (CodeOperation)(target);
		return super.equalsObjectNameOnlyInternal(target) && tzj.a(getReturnTypeModifier(), cast_target.getReturnTypeModifier());
	}

	@Override
	protected void setDocumentation(String documentation) {
		super.setDocumentation(documentation);
	}

	@Override
	protected void setName(String name) {
		super.setName(name);
	}

	@Override
	protected void setReturnType(ITemplateClass_TemplateDataType returnType) {
		super.setReturnType(returnType);
	}

	@Override
	protected void setReturnTypeModifier(String returnTypeModifier) {
		super.setReturnTypeModifier(returnTypeModifier);
	}

	@Override
	public void setValuesByLanguagesOrder() {
		super.setValuesByLanguagesOrder();
		// Const absorbs final: const becomes true if either flag was set, and final is then copied
		// from const, so both end equal; const false with final true gives both true.
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}

	@Override
	protected void setVisibility(String visibility) {
		super.setVisibility(visibility);
	}

	public String t_getAbstract() {
		if( isAbstract() ) {
			return "abstract ";
		} else {
			return "";
		}
	}

	/**
	 * Appends the tzj.g separator to non-empty documentation, so the indented form below adds its
	 * own separator after that text.
	 */
	public String t_getDocumentation() {
		String document = getDocumentation();
		if( tzj.a((Object) document) ) {
			return "";
		} else {
			return document + tzj.g();
		}
	}

	// Every line, including the first, is prefixed with the indent
	public String t_getDocumentation(String indent) {
		String linefeed = tzj.g();
		String document = t_getDocumentation();
		String doc_ = "";
		if( tzj.a((Object) document) ) {
			doc_ = "";
		} else {
			String[] lines = tzj.d(document);
			for(int i = 0; i < lines.length; i++) {
				if( 0 == i) {
					doc_ = indent + lines[i];
				} else {
					doc_ += linefeed + indent + lines[i];
				}
			}
			doc_ += linefeed;
		}
		return doc_;
	}

	public String t_getFinal() {
		if( isFinal() ) {
			return "final ";
		} else {
			return "";
		}
	}

	public Map t_getProperty() {
		return _property;
	}

	public String t_getReturnTypeModifierPrefix() {
		// The modifier prefix comes from PhpUtilities and gains a trailing space only when tzj.a
		// does not hold for it.
		String prefix = PhpUtilities.getModifierPrefix(getReturnTypeModifier());
		if( tzj.a((Object) prefix) ) {
			return "";
		} else {
			return prefix + " ";
		}
	}

	/**
	 * Method kinds 1 and 2, and an operation whose name matches its parent's under tzj.a, get no
	 * keyword; any other operation gets "static " only when its scope is "classifier".
	 */
	public String t_getScope() {
		final int type = getMethodKind();
		if( 1 == type ) {
			return "";
		} else if( 2 == type ) {
			return "";
		}
		ITemplateObject parent = getParent();
		if( null != parent && tzj.a(getName(), parent.getName()) ) {
			return "";
		} else if( "classifier".equals(getScope()) ) {
			return "static ";
		}
		return "";
	}

	public String t_getVisibility() {
		String visibility = getVisibility();
		if( tzj.a((Object) visibility) ) {
			return "";
		} else {
			return visibility + " ";
		}
	}

	/**
	 * True only for a PhpClass parent that reports isInterface; a missing or other parent gives
	 * false.
	 */
	public boolean t_isParentInterface() {
		ITemplateObject parent = getParent();
		if( null != parent && parent instanceof PhpClass ) {
			PhpClass php = (PhpClass)(parent);
			return php.isInterface();
		}
		return false;
	}

	/**
	 * Every parameter must be a PhpParameter for the cast; a null parameter array skips the loop
	 * but the map is still stored.
	 */
	public void t_prepare(Map property) {
		_property = property;
		Object[] parameters = parameterArray();
		if( null != parameters ) {
			for(Object parameter : parameters) {
				((PhpParameter)(parameter)).t_prepare(property);
			}
		}
	}

}
