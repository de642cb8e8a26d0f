/*
 * Builds the template view of one IDL operation. perform first lets the base class process the
 * operation. It then marks the operation one-way only when its parent is an IdlClass interface and
 * the operation carries the CORBAOneway stereotype in any letter case. A one-way operation loses
 * its raised exceptions and its out and inout parameters, and each kind of removal sends a warning
 * to the factory. t_prepare stores the property map and hands the same map to every parameter, and
 * the t_ getters that build template text read from that map.
 */
package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Map;

import v.awuh;
import v.bcia;
import v.tzj;

public class IdlOperation extends CodeOperation implements IIdlTemplateConstant {

	/**
	 * Matched against the stereotypes with hasStereotypeIgnoreCase, so "corbaoneway" also counts.
	 */
	public static final String STEREOTYPE_CORBA_ONEWAY = "CORBAOneway";

	/**
	 * If this operation is a constructor.
	 */
	private boolean _constructor;

	/**
	 * Whole properties.
	 */
	private Map _property;

	/**
	 * If this operation is one way operation.
	 */
	private boolean _oneway;

	public IdlOperation(TemplateModelFactory factory, bcia origin) {
		super(factory, origin);
	}

	public Map perform(Map args) {
		args = super.perform(args);
		// Recomputed on every perform and only after super.perform, so the flag always reflects
		// the current parent and stereotypes rather than an earlier call.
		_oneway = getParent() instanceof IdlClass && ((IdlClass) getParent()).isInterface() && hasStereotypeIgnoreCase(STEREOTYPE_CORBA_ONEWAY);
		if (_oneway) {
			/*
			 * If there is a raised exception, remove it.
			 */
			int count = raisedExceptionCount();
			if (count > 0) {
				String message = awuh.a().a("Remove exceptions of one way operation {0}.", new String[] { getName() });
				super.getFactory().notifyWarningOccurred(message, this, new Throwable(message));
				// The count is taken before the loop and index 0 is removed each time, because
				// every removal shifts the rest down; with 3 exceptions, the element at 0 is
				// removed three times.
				for (int i = 0; i < count; ++i)
					removeRaisedException(raisedExceptionAt(0));
			}
			/*
			 * Remove the "out" and "inout" parameters.
			 */
			count = parameterCount();
			// The warning fires whenever any parameter exists, even if every parameter is in and
			// nothing ends up removed.
			if (count > 0) {
				String message = awuh.a().a("Remove parameters of one way operation {0}.", new String[] { getName() });
				super.getFactory().notifyWarningOccurred(message, this, new Throwable(message));
				// Walk backwards so removing a parameter does not shift the indexes still to be
				// visited; in parameters are kept.
				for (int i = count - 1; i >= 0; --i) {
					// The cast requires every parameter to be an IdlParameter; any other parameter
					// type throws ClassCastException here.
					IdlParameter parameter = (IdlParameter) parameterAt(i);
					String direction = parameter.getDirection();
					if ("out".equals(direction) || "inout".equals(direction))
						removeParameter(parameter);
				}
			}
		}
		return args;
	}

	protected boolean addParameter(TemplateParameter parameter) {
		return super.addParameter(parameter);
	}

	protected void cloneObjectInternal(ITemplateObject clone, boolean recurse, Map map) {
		// The base class copies the state first, then the clone is forced to be non-abstract, so
		// copies never keep an abstract flag.
		super.cloneObjectInternal(clone, recurse, map);
		((IdlOperation) clone).setAbstract(false);
	}

	protected boolean equalsObjectInternal(ITemplateObject object) {
		CodeOperation operation = (CodeOperation) object;
		// Adds a return-type-modifier match to the base comparison, and only checks it when the
		// base comparison already succeeds; an argument that is not a CodeOperation fails the
		// cast.
		return super.equalsObjectInternal(object) && tzj.a(getReturnTypeModifier(), operation.getReturnTypeModifier());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
		CodeOperation operation = (CodeOperation) object;
		return super.equalsObjectNameOnlyInternal(object) && tzj.a(getReturnTypeModifier(), operation.getReturnTypeModifier());
	}

	public boolean isConstructor() {
		return _constructor;
	}

	protected void setConstructor(boolean constructor) {
		this._constructor = constructor;
	}

	protected void setName(String name) {
		super.setName(name);
	}

	protected void setReturnType(ITemplateClass_TemplateDataType returnType) {
		super.setReturnType(returnType);
	}

	protected void setReturnTypeModifier(String returnTypeModifier) {
		super.setReturnTypeModifier(returnTypeModifier);
	}

	public void setValuesByLanguagesOrder() {
		super.setValuesByLanguagesOrder();
		// Merges the two flags so both end up equal to isConst() || isFinal() as left by super;
		// for example, const false and final true become const true and final true.
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}

	protected void setVisibility(String visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * The trailing space lets a template place this text directly before the rest of the
	 * declaration; non-constructors add nothing.
	 */
	public String t_getConstructor() {
		if (!isConstructor())
			return "";
		else
			return "factory ";
	}

	public String t_getDocumentation() {
		String documentation = getDocumentation();
		if (tzj.a((Object) documentation))
			return "";
		else
			return documentation + tzj.g();
	}

	/**
	 * Takes the one-argument result, splits it with tzj.d, and prefixes indent to each piece;
	 * empty documentation stays empty, with no indent.
	 */
	public String t_getDocumentation(String indent) {
		String documentation = t_getDocumentation();
		if (tzj.a((Object) documentation))
			return "";
		String lines[] = tzj.d(documentation);
		documentation = "";
		for (int i = 0; i < lines.length; i++) {
			// A separator goes in only before pieces after the first, so n pieces get n-1 inner
			// separators, and one more is added after the loop.
			documentation = (i != 0 ? documentation + tzj.g() : documentation) + indent + lines[i];
		}
		return documentation + tzj.g();
	}

	public Map t_getProperty() {
		return _property;
	}

	/**
	 * Checks the cases in order: one-way gives "void "; otherwise the resolved type name plus a
	 * space; if that is empty, non-constructors use "default-operation-return-type" plus a space,
	 * and constructors get "". The default lookup needs a map stored by t_prepare.
	 */
	public String t_getReturnTypeName() {
		String returnTypeName;
		if (isOneway())
			return "void ";
		returnTypeName = IdlUtilities.toFinalTypeName(getReturnType(), getReturnTypeModifier(), t_getProperty());
		if (tzj.a((Object) returnTypeName)) {
			if (!isConstructor()) {
				String defaultVoid = (String) t_getProperty().get("default-operation-return-type");
				if (tzj.a((Object) defaultVoid))
					returnTypeName = "";
				else
					returnTypeName = defaultVoid + " ";
			} else {
				returnTypeName = "";
			}
		} else {
			returnTypeName += " ";
		}
		return returnTypeName;
	}

	public void t_prepare(Map property) {
		_property = property;
		// With no parameter array, only the operation's own map is stored and no parameter is
		// prepared.
		Object parameters[] = parameterArray();
		if (parameters == null)
			return;
		Object params[] = parameters;
		for (Object element : params) {
			((IdlParameter) element).t_prepare(property);
		}
	}

	/**
	 * False for any parent that is not an IdlClass, including a null parent.
	 */
	public boolean t_isParentInterface() {
		ITemplateObject parent = getParent();
		if (parent instanceof IdlClass)
			return ((IdlClass) parent).isInterface();
		else
			return false;
	}

	private boolean isOneway() {
		return _oneway;
	}
}
