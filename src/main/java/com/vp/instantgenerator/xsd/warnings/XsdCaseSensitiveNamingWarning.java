package com.vp.instantgenerator.xsd.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.awuh;

/**
 * The warning that a model element was renamed because its name clashes with another one that
 * differs only in case.
 */
public class XsdCaseSensitiveNamingWarning extends XsdWarning {
	private final ITemplateObject _object;
	private final String _originalName;

	public XsdCaseSensitiveNamingWarning(ITemplateObject object, String originalName) {
		_object = object;
		_originalName = originalName;
	}

	public ITemplateObject getObject() {
		return _object;
	}

	public String getOriginalName() {
		return _originalName;
	}

	protected String getWarningMessage() {
		// Only the two fixed phrases pass through awuh.a().a; the original name goes between them
		// as it is, in double quotes.
		return awuh.a().a("Auto rename") + " \"" + getOriginalName() + "\" " + awuh.a().a("because of case sensitive naming.");
	}
}
