/*
 * Wraps a Java annotation property for templates and holds only the base TemplateObject data; a
 * clone starts as an empty "JavaAnnotationProperty" element from the factory.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;

import java.util.Map;

import v.bcia;

/**
 * A property of a Java annotation. (model type JavaAnnotationProperty)
 */
public class CodeAnnotationProperty extends TemplateObject {

	public CodeAnnotationProperty(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		factory.setConstructed(model, this);
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		// cloneObjectInternal casts what the factory returns to CodeAnnotationProperty, so the
		// factory must build that class for this name.
		return getFactory().construct(new EmptyMetaModelElement("JavaAnnotationProperty"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map) {
		cloneObjectBase((CodeAnnotationProperty) object, recurse, map);
	}
}
