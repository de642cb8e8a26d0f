/*
 * Flags a template object whose name is a reserved word. The name is read from the stored object
 * only when getWarningMessage runs, so renaming the object before then changes the message.
 */
package com.vp.instantgenerator.perl.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.awuh;

public class PerlReservedWordNameWarning extends PerlWarning {

	public PerlReservedWordNameWarning(ITemplateObject obj) {
		setObject(obj);
	}

	protected void setObject(ITemplateObject obj) {
		_object = obj;
	}
	public ITemplateObject getObject() {
		return _object;
	}
	private ITemplateObject _object;

	public String getWarningMessage() {
		ITemplateObject obj = getObject();

		awuh f = awuh.a();
		return f.a("Cannot use reserved word") + " \"" + obj.getName() + "\" " + f.a("for name.");
	}
}
