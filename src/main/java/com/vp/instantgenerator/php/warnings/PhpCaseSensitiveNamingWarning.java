/*
 * Reports that a template object was renamed automatically because of case-sensitive naming. It
 * keeps the object and its name before the rename, and builds the translated warning text that
 * PhpWarning.getMessage returns.
 */
package com.vp.instantgenerator.php.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.Translator;

public class PhpCaseSensitiveNamingWarning extends PhpWarning {
	
	private ITemplateObject _object;
	
	private String _originalName;

	public PhpCaseSensitiveNamingWarning(ITemplateObject object, String originalName) {
		this.setObject(object);
		this.setOriginalName(originalName);
	}

	protected void setObject(ITemplateObject object) {
		this._object = object;
	}

	public ITemplateObject getObject() {
		return this._object;
	}

	protected void setOriginalName(String originalName) {
		this._originalName = originalName;
	}

	public String getOriginalName() {
		return this._originalName;
	}

	/**
	 * Joins two translated phrases around the quoted original name. For example, originalName Foo
	 * gives: Auto rename "Foo" because of case sensitive naming. Only the stored name appears, not
	 * the object, and a null name is appended as the text null.
	 */
	protected String getWarningMessage() {
		StringBuilder result = new StringBuilder();

		String originalName = this.getOriginalName();

		Translator translator = Translator.getInstance();
		result.append(translator.translate("Auto rename"));
		result.append(" \"");
		result.append(originalName);
		result.append("\" ");
		result.append(translator.translate("because of case sensitive naming."));

		return result.toString();
	}
	
}
