package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.Iterator;
import java.util.Map;

import v.ModelElement;

/**
 * Ruby class. perform takes in the accessors of its attributes and the members of its association
 * classes; generate renders RubyClass.vm into a .rb file node of its package's tree node.
 */
public class RubyClass extends CodeClass implements IRubyTemplateConstant
{
	public RubyClass(TemplateModelFactory factory, ModelElement source)
	{
		super(factory, source);
	}
	
	public Map perform(Map mapData)
	{
		if (getFactory().hasPerformed(this))
		{
			return mapData;
		}
		super.perform(mapData);
		
		Map property = (Map)mapData.get("property");
		t_prepare(property);
		Object[] attributes = attributeArray();
		for (int i = 0; i < attributes.length; i++)
		{
			addOperations(((RubyAttribute)attributes[i]).p_getOperations(property));
		}
		for (Iterator it = associationClassIterator(); it.hasNext();)
		{
			RubyAssociationClass associationClass = (RubyAssociationClass)it.next();
			RubyAttribute[] members = associationClass.p_getAttributes(this, property);
			for (int i = 0; i < members.length; i++)
			{
				// An association attribute whose name is already taken is left out with a warning,
				// so members added earlier win.
				if (hasMember(attributeIterator(), members[i].getName()))
				{
					reportDuplicate("ignore duplicate attribute", members[i]);
				}
				else
				{
					addAttribute(members[i]);
				}
			}
			// A missing entry becomes the text "null", which gives false. Only the text "true", in
			// any case, turns association operations on.
			if (Boolean.valueOf("" + property.get("generate-association-operations")))
			{
				addOperations(associationClass.p_getOperations(this, property));
			}
		}
		return mapData;
	}
	
	/** Adds the operations; Ruby has no overloading, so one whose name is taken is left out. */
	private void addOperations(RubyOperation[] operations)
	{
		for (int i = 0; i < operations.length; i++)
		{
			if (hasMember(operationIterator(), operations[i].getName()))
			{
				reportDuplicate("ignore duplicate operation", operations[i]);
			}
			else
			{
				addOperation(operations[i]);
			}
		}
	}
	
	private void reportDuplicate(String what, ITemplateObject member)
	{
		// Ruby duplicates are reported as warnings, with no warning object attached.
		getFactory().notifyWarningOccurred(duplicateMessage(what, member), this, null);
	}
	
	public Map generate(Map mapData)
	{
		if (getFactory().hasGenerated(this))
		{
			return mapData;
		}
		super.generate(mapData);
		// super.generate has already run for the children, but a class without an id writes no
		// file.
		if (!getFactory().hasId(this))
		{
			return mapData;
		}
		t_prepare((Map)mapData.get("property"));
		// The file is named from getName, so "Shop" is written as Shop.rb.
		generateFile(mapData, "RubyClass.vm", new String[0], getName() + ".rb", new RubyUtilities());
		return mapData;
	}
	
	/** " < Base" for the first general class, else "". */
	public String t_getSuperclass()
	{
		Iterator it = generalizationClassIterator();
		// Ruby allows one superclass, so only the first generalization is used. Base gives " <
		// Base", and with none the result is "".
		return it.hasNext() ? " < " + ((TemplateClass)it.next()).getName() : "";
	}
	
	/** The name that code elsewhere refers to the class by; the classes are not put in modules. */
	public String t_getFullName()
	{
		return getName();
	}
}
