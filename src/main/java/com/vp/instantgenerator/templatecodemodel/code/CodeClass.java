package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * The class of the code model.
 */
public class CodeClass extends TemplateClass {

	public CodeClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}
}
