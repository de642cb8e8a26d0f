package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.ada95.code.Ada95RecordType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.Map;

import v.ConverterOption;
import v.ModelElement;

/**
 * A class of the Ada 95 model: a tagged record type (its internal type, "Name_Type") with an
 * access type (the class name and the name suffix option), declared in the Ada package of the
 * class.
 */
public class Ada95Class extends CodeClass implements Ada95BindingObject
{
	private boolean _bindingInitialized;

	private Ada95RecordType _internalType;

	private String _accessType;

	public Ada95Class(TemplateModelFactory factory, ModelElement element)
	{
		super(factory, element);
	}

	public String getClassName()
	{
		return getName();
	}

	/**
	 * The qualifier of the enclosing package; a class outside any package is a package of its own,
	 * named after the class.
	 */
	public String getPackageName()
	{
		// Walks past enclosing classes up to the nearest Ada package.
		for (ITemplateObject parent = getParent(); parent != null; parent = parent.getParent())
		{
			if (parent instanceof Ada95Package)
				return ((Ada95Package)parent).getFullQualifier();
		}
		// Class "Order" in no package gives "Order".
		return getClassName();
	}

	public Ada95RecordType getInternalType()
	{
		return _internalType;
	}

	public String getAccessType()
	{
		return _accessType;
	}

	/**
	 * Runs once: names the record and access types, then binds the members.
	 */
	public synchronized void initBindings(ConverterOption option, Ada95VariableResolver variableResolver)
	{
		if (_bindingInitialized)
			return;
		// The flag is set before the members are bound. An attribute of this class's own type, or
		// a cycle of bases, then returns at once instead of recursing. The access type is set
		// before the members read it.
		_bindingInitialized = true;
		_internalType = new Ada95RecordType();
		// "Order" gives "Order_Type".
		_internalType.setName(getClassName() + "_Type");
		// Suffix "_Ptr" gives "Order_Ptr". A null suffix resolves to "", so the access type is the
		// class name itself.
		_accessType = getClassName() + variableResolver.resolve(option.getNameSuffix(), this);
		// Bases are bound before the members, so their types are known when the members are bound.
		for (int i = 0; i < generalizationClassCount(); i++)
		{
			if (generalizationClassAt(i) instanceof Ada95Class)
				((Ada95Class)generalizationClassAt(i)).initBindings(option, variableResolver);
		}
		for (int i = 0; i < attributeCount(); i++)
			((Ada95BindingObject)attributeAt(i)).initBindings(option, variableResolver);
		for (int i = 0; i < operationCount(); i++)
			((Ada95BindingObject)operationAt(i)).initBindings(option, variableResolver);
	}

	/** The bindings are made once the whole model is converted, before the output is written. */
	public Map generate(Map info)
	{
		Ada95CodeModelFactory factory = (Ada95CodeModelFactory)getFactory();
		// The factory must be an Ada95CodeModelFactory.
		initBindings(factory.getOption(), factory.getVariableResolver());
		return super.generate(info);
	}

	public String[] getComments()
	{
		return Ada95Util.getComments(this);
	}
}
