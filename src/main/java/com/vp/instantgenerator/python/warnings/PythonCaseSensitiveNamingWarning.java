/*
 * Warning raised when a model element was given a new name because of case-sensitive naming. It
 * keeps the element and the name it had before, and its message puts the quoted old name between
 * two phrases looked up through Messages.translate.
 */
package com.vp.instantgenerator.python.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.Messages;

/**
 * 
 * The warning that indicate the model element with case sensitive name.
 * 
 */
public class PythonCaseSensitiveNamingWarning extends PythonWarning
{
	private ITemplateObject _object;
	private String _originalName;

	public PythonCaseSensitiveNamingWarning(ITemplateObject object, String originalName)
	{
		setObject(object);
		setOriginalName(originalName);
	}

	protected void setObject(ITemplateObject object)
	{
		_object = object;
	}

	public ITemplateObject getObject()
	{
		return _object;
	}

	protected void setOriginalName(String originalName)
	{
		_originalName = originalName;
	}

	public String getOriginalName()
	{
		return _originalName;
	}

	@Override
	protected String getWarningMessage()
	{
		String originalName = getOriginalName();

		Messages message = Messages.getInstance();
		// Only the old name goes into the text; a null old name prints as the word null instead of
		// failing.
		return message.translate("Auto rename") + " \"" + originalName + "\" " + message.translate("because of case sensitive naming.");
	}
}
