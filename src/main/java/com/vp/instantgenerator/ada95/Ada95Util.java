package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

/**
 * Helpers of the Ada 95 generator.
 */
public class Ada95Util
{
	/**
	 * The documentation of an object, one line an entry, for "--" comments; none when it has no
	 * documentation.
	 */
	public static String[] getComments(ITemplateObject object)
	{
		String documentation = object.getDocumentation();
		// Null or blank documentation gives an empty array, never null.
		if (documentation == null || documentation.trim().length() == 0)
			return new String[0];
		// Blank lines around the text are trimmed; blank lines inside it stay. Splits on LF or
		// CRLF.
		return documentation.trim().split("\r?\n");
	}
}
