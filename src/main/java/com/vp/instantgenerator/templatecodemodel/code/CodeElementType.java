/*
 * Wraps an XSElementType model element as a template object with no state beyond the base; the
 * constructor hands itself to factory.setConstructed for its model.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;

import java.util.Map;

import v.bcia;

/**
 * An XML Schema element type of the model. (model type XSElementType)
 */
public class CodeElementType extends TemplateObject {

	public CodeElementType(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		factory.setConstructed(model, this);
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map) {
		// A clone starts from a new empty XSElementType element built by the factory, and
		// cloneObjectInternal then copies only the base data into it.
		return getFactory().construct(new EmptyMetaModelElement("XSElementType"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map) {
		cloneObjectBase((CodeElementType) object, recurse, map);
	}
}
