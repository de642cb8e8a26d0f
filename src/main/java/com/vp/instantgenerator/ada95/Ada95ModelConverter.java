/*
 * Adjusts names while the model is converted for templates. After the base conversion, class names
 * are made unique, ignoring case, within their package or among root classes by appending a
 * counter. Reserved words are reported as errors, and spaces become underscores. Type modifiers
 * must hold an integer between brackets. The two name collections persist across calls, so
 * initialize must clear them before each new conversion run.
 */
package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ada95ModelConverter extends CodeModelConverter
{
	/**
	 * Lower-cased names already taken by classes that have no parent.
	 */
	private List _rootClassNameList = new ArrayList();
	
	/**
	 * Keyed by lower-cased package name, or "" when the class has none; each value lists the
	 * lower-cased class names already used in that package.
	 */
	private Map _parentNameListMap = new HashMap();
	
	public Ada95ModelConverter() 
	{
	}
	
	public void initialize()
	{
		_rootClassNameList.clear();
		_parentNameListMap.clear();
	}
	
	public String convertName(ITemplateObject element, String name, Map options)
	{
		name = super.convertName(element, name, options);
		
		if (element instanceof Ada95Class)
		{
			Ada95Class ai = (Ada95Class)element;
			String temp = name;
			List nameList = null;
			if (element.getParent() != null)
			{
				String pname = ai.getPackageName() == null ? "" : ai.getPackageName().toLowerCase();
				nameList = (List)_parentNameListMap.get(pname);
				if (nameList == null)
				{
					nameList = new ArrayList();
					_parentNameListMap.put(pname, nameList);
				}
			}
			else
				nameList = _rootClassNameList;
			
			if (nameList != null)
			{
				// append a counter until the name is unique within its package
				int i = 2;
				// Example: if "item" is already listed for the package, "Item" becomes "Item2", or
				// "Item3" if that is taken too; the counter is appended to the original name, not
				// the last attempt.
				while (nameList.contains(temp.toLowerCase()))
					temp = name + i++;
					
				if (!name.equalsIgnoreCase(temp))
				{
					element.getFactory().notifyWarningOccurred("\"" + name + "\" is automatically converted to " 
							+ temp + " due to \"" + name + "\" is a duplicated.", element, null);
					name = temp;
				}
				// The final name is recorded, so a later class with the same name in the same
				// package is renamed.
				nameList.add(name.toLowerCase());
			}
		}

		// Stereotypes are exempt, and the check runs before spaces are replaced.
		if (name != null && !(element instanceof TemplateStereotype) && Ada95ReversedWordChecker.instance().isReversedWord(name))
			element.getFactory().notifyErrorOccurred("\"" + name + "\" is a reserved word.", element, null);

		// Text types keep their spaces; every other named element gets underscores instead.
		if (name != null && !(element instanceof TemplateTextType))
			name = name.replace(' ', '_');

		return name;
	}
	
	public String convertTypeModifier(ITemplateObject element, String name, Map options)
	{
		name = super.convertTypeModifier(element, name, options);

		if (name != null && !name.trim().equals(""))
		{
			try
			{
				// Only validates; the parsed value is discarded and the name is returned
				// unchanged. For "[10]" this parses 10. A modifier with no brackets makes
				// substring(0, -1) throw, and "[n]" fails to parse; both are caught below.
				Integer.parseInt(name.substring(name.indexOf("[") + 1, name.lastIndexOf("]")));
			}
			catch (Throwable t)
			{
				// Builds the dotted path from the root down to the element, e.g. "Pkg.Shape.size",
				// for the error text.
				StringBuffer buffer = new StringBuffer(element.getName());
				ITemplateObject parent = element.getParent();
				while (parent != null)
				{
					buffer.insert(0, parent.getName() + ".");
					parent = parent.getParent();
				}
				element.getFactory().notifyErrorOccurred("Invalid type modifier :\"" + name + "\" in " + buffer.toString() + ".", element, null);				
			}
		}

		return name;
	}

}
