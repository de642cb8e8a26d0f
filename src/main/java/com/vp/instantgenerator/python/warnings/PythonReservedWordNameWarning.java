/*
 * Warning that an element's name is a reserved word; its message quotes the element's current name
 * between two looked-up phrases.
 */
package com.vp.instantgenerator.python.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.Messages;

public class PythonReservedWordNameWarning extends PythonWarning
{
	private ITemplateObject _object;

	public PythonReservedWordNameWarning(ITemplateObject object)
	{
		setObject(object);
	}

	protected void setObject(ITemplateObject object)
	{
		_object = object;
	}

	public ITemplateObject getObject()
	{
		return _object;
	}

	@Override
	public String getWarningMessage()
	{
		ITemplateObject object = getObject();

		Messages messages = Messages.getInstance();
		// The name is read from the element at message time, so a null element throws
		// NullPointerException.
		return messages.translate("Cannot use reserved word") + " \"" + object.getName() + "\" " + messages.translate("for name.");
	}
}
