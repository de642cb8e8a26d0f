package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;

/**
 * Tells whether an attribute of another class stands for the same attribute; the operations that
 * setGetterSetterReference matches keep their references.
 */
public abstract class ICheckAttribute extends CodeModelConverter.GetterSetterReferenceCreator {

	/**
	 * Receives another class and one of its attributes; true means that attribute counts as this
	 * one.
	 */
	public abstract boolean checkAttribute(TemplateClass templateClass, TemplateAttribute templateAttribute);
}
