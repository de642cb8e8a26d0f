package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * The class of the code model.
 */
public class CodeClass extends TemplateClass {
	private final CodeDetails _details;

	public CodeClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		_details = new CodeDetails(factory, model);
	}

	/** A class with the stereotype "Interface". */
	public boolean isInterface() {
		return hasStereotypeIgnoreCase("Interface");
	}

	public boolean isFinal() {
		return _details.is("final");
	}

	public boolean isNew() {
		return _details.is("new");
	}

	public boolean isSealed() {
		return _details.is("sealed");
	}

	public boolean isShadow() {
		return _details.is("shadow");
	}

	public boolean isNotInheritable() {
		return _details.is("notInheritable");
	}
}
