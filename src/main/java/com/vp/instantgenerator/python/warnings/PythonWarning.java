/*
 * Base of the Python generator warnings: a Throwable whose message text comes from each subclass's
 * getWarningMessage.
 */
package com.vp.instantgenerator.python.warnings;

import v.Util;

/**
 * 
 * The super class of every Python warning.
 * 
 */
public abstract class PythonWarning extends Throwable
{
	@Override
	public String getMessage()
	{
		String warningMessage = getWarningMessage();
		if(Util.isEmpty(warningMessage))
		{
			// The no-argument Throwable gives null here.
			return super.getMessage();
		}
		
		return warningMessage;
	}
	
	protected abstract String getWarningMessage();
}
