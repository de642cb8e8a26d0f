/*
 * Wraps a Java annotation element for templates with nothing beyond the base TemplateObject data.
 * Cloning asks the factory for an empty "JavaAnnotation" element and copies only the base data
 * into it.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;

import java.util.Map;

import v.bcia;

/**
 * A Java annotation of a model element. (model type JavaAnnotation)
 */
public class CodeAnnotation extends TemplateObject {

	public CodeAnnotation(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		// Registers this object with the factory for its model.
		factory.setConstructed(model, this);
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		return getFactory().construct(new EmptyMetaModelElement("JavaAnnotation"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map) {
		cloneObjectBase((CodeAnnotation) object, recurse, map);
	}
}
