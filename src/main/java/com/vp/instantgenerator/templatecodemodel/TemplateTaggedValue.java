/*
 * Wraps a tagged value for templates. perform passes the value to the model converter and keeps
 * the result, while equality, name-only equality and cloning all include the value.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * A tagged value: its name, and its value, a model element or a text (a TemplateText named after
 * it).
 */
public class TemplateTaggedValue extends TemplateObject
{
	private ITemplateObject _value;

	public TemplateTaggedValue(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// Registered with the factory before the value is built from the same model.
		factory.setConstructed(model, this);
		setValue(factory.constructValue(model, "value", TemplateText.class));
	}

	protected void setValue(ITemplateObject value)
	{
		_value = value;
	}

	public ITemplateObject getValue()
	{
		return _value;
	}

	public Map perform(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return options;
		super.perform(options);
		try
		{
			// On a converter failure the old value stays and the failure goes to
			// notifyRevisingFailed; the value object itself is not performed.
			setValue(getModelConverter().convertValue(this, getValue(), (Map)options.get("property")));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("value", e);
		}
		return options;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		return super.equalsObjectInternal(object) && tzj.a(getValue(), ((TemplateTaggedValue)object).getValue());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		return super.equalsObjectNameOnlyInternal(object) && tzj.b(getValue(), ((TemplateTaggedValue)object).getValue());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("TaggedValue"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplateTaggedValue clone = (TemplateTaggedValue)object;
		cloneObjectBase(clone, recurse, map);
		// The value goes through tzj.a with recurse and map before it is set on the clone.
		clone.setValue(tzj.a(getValue(), recurse, map));
	}
}
