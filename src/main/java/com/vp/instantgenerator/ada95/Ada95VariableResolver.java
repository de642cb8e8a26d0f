package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

/**
 * Expands the variables of an option pattern for an object: ${class} becomes the class name and
 * ${package} the Ada package of the class (for a member, the name of the member).
 */
public class Ada95VariableResolver
{
	public String resolve(String pattern, Ada95BindingObject object)
	{
		// A null pattern gives "".
		if (pattern == null)
			return "";
		String className = ((ITemplateObject)object).getName();
		// For an object that is not a class, both variables take the object's name.
		String packageName = className;
		if (object instanceof Ada95Class)
		{
			className = ((Ada95Class)object).getClassName();
			packageName = ((Ada95Class)object).getPackageName();
		}
		// Every occurrence is replaced. "${package}_${class}" for Order in Shop gives
		// "Shop_Order".
		return pattern.replace("${class}", className).replace("${package}", packageName);
	}
}
