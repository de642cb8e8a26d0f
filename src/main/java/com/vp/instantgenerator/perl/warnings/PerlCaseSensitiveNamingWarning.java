/*
 * Reports that a template object was renamed automatically because its name clashed under
 * case-sensitive naming. The constructor stores the object and the name it had before, and
 * getWarningMessage puts that earlier name in quotes between two text pieces passed through awuh.
 */
package com.vp.instantgenerator.perl.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.awuh;

public class PerlCaseSensitiveNamingWarning extends PerlWarning {

	public PerlCaseSensitiveNamingWarning(ITemplateObject obj, String originalName) {
		setObject(obj);
		setOriginalName(originalName);
	}

	protected void setObject(ITemplateObject obj) {
		_object = obj;
	}
	public ITemplateObject getObject() {
		return _object;
	}
	private ITemplateObject _object;

	protected void setOriginalName(String name) {
		_originalName = name;
	}

	public String getOriginalName() {
		return _originalName;
	}
	private String _originalName;

	protected String getWarningMessage() {
		String originalName = getOriginalName();

		awuh f = awuh.a();

		return f.a("Auto rename") + " \"" + originalName + "\" " + f.a("because of case sensitive naming.");
	}
}
