/*
 * Holds one argument of a type binding for templates. The constructor builds the nested binding
 * from the "arguments" property and reads the wildcard number. perform converts the wildcard and
 * then performs the nested binding, and generate passes on to that binding. Equality covers both
 * fields; name-only equality covers only the arguments.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * One argument of a template type binding: the binding of the argument's own type, and its
 * wildcard kind.
 */
public class TemplateTemplateTypeBindDetails extends TemplateObject
{
	private TemplateTemplateTypeBindInfo _arguments;
	private int _wildcard;

	public TemplateTemplateTypeBindDetails(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		factory.setConstructed(model, this);
		setArguments(factory.constructBindInfo(model, "arguments"));
		String wildcard = model.getModelPropertyAsString("wildcard");
		// Gives 0 when tzj.a holds for the text; otherwise the text is parsed as is, untrimmed, so
		// a value such as "x" makes the constructor throw NumberFormatException.
		setWildcard(tzj.a((Object)wildcard) ? 0 : Integer.parseInt(wildcard));
	}

	protected void setArguments(TemplateTemplateTypeBindInfo arguments)
	{
		_arguments = arguments;
	}

	public TemplateTemplateTypeBindInfo getArguments()
	{
		return _arguments;
	}

	protected void setWildcard(int wildcard)
	{
		_wildcard = wildcard;
	}

	public int getWildcard()
	{
		return _wildcard;
	}

	public Map perform(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return options;
		super.perform(options);
		try
		{
			// A failed conversion keeps the old wildcard and is reported; the arguments are still
			// performed.
			setWildcard(getModelConverter().convertWildcard(this, getWildcard(), (Map)options.get("property")));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("wildcard", e);
		}
		if (getArguments() != null)
			getArguments().perform(options);
		return options;
	}

	public Map generate(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return options;
		super.generate(options);
		if (getArguments() != null)
			getArguments().generate(options);
		return options;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateTemplateTypeBindDetails other = (TemplateTemplateTypeBindDetails)object;
		return super.equalsObjectInternal(object) && getWildcard() == other.getWildcard() && tzj.a(getArguments(), other.getArguments());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		return super.equalsObjectNameOnlyInternal(object) && tzj.b(getArguments(), ((TemplateTemplateTypeBindDetails)object).getArguments());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("TemplateTypeBindDetails"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplateTemplateTypeBindDetails clone = (TemplateTemplateTypeBindDetails)object;
		cloneObjectBase(clone, recurse, map);
		clone.setWildcard(getWildcard());
		// The wildcard is copied as a number; the arguments go through tzj.a with recurse and map.
		clone.setArguments(tzj.a(getArguments(), recurse, map));
	}
}
