/*
 * Reports a template object whose name is a reserved word, and builds the translated text that
 * PhpWarning.getMessage returns.
 */
package com.vp.instantgenerator.php.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.Translator;

public class PhpReservedWordNameWarning extends PhpWarning {
	
	private ITemplateObject _object;

	public PhpReservedWordNameWarning(ITemplateObject object) {
		this.setObject(object);
	}

	protected void setObject(ITemplateObject object) {
		this._object = object;
	}

	public ITemplateObject getObject() {
		return this._object;
	}

	/**
	 * Reads the name from the stored object at call time, so a rename after construction shows the
	 * new name. For example, a name of class gives: Cannot use reserved word "class" for name. The
	 * object must be non-null.
	 */
	public String getWarningMessage() {
		StringBuilder result = new StringBuilder();

		ITemplateObject object = this.getObject();

		Translator translator = Translator.getInstance();
		result.append(translator.translate("Cannot use reserved word"));
		result.append(" \"");
		result.append(object.getName());
		result.append("\" ");
		result.append(translator.translate("for name."));

		return result.toString();
	}
	
}
