/*
 * Holds a template parameter for templates as a default value string plus three lists. The
 * constructor fills the lists together, one entry per element of the "types" collection, so index
 * i of each list belongs to the same type. perform converts the default value, then performs every
 * non-null type and binding. Equality compares the type count and then the lists in order; cloning
 * appends this object's entries to the clone's lists.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.bcic;
import v.tzj;

/**
 * A template parameter of a class, data type or package: its default value and the types it
 * takes, each with its type modifier and template binding (three lists in step).
 */
public class TemplateTemplateParameter extends TemplateObject
{
	private String _defaultValue;
	private List _typeList;
	private List _typeModifierList;
	private List _templateTypeBindInfoList;

	public TemplateTemplateParameter(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		factory.setConstructed(model, this);
		setDefaultValue(model.getModelPropertyAsString("defaultValue"));
		bcic types = model.getModelPropertyAsCompositeMetaModelElementCollection("types");
		// With no "types" collection the lists stay null until the first add.
		if (types != null)
		{
			for (Iterator i = types.metaModelElementIterator(); i.hasNext(); )
			{
				bcia type = (bcia)i.next();
				// One entry goes into each list per type element, even when the type, modifier or
				// binding is null, so the three lists keep the same length.
				addType(factory.constructType(type, "type"));
				addTypeModifier(type.getModelPropertyAsStringSelection("typeModifier"));
				addTemplateTypeBindInfo(factory.constructBindInfo(type, "templateTypeBindInfo"));
			}
		}
	}

	protected void setDefaultValue(String defaultValue)
	{
		_defaultValue = defaultValue;
	}

	public String getDefaultValue()
	{
		return _defaultValue;
	}

	// The three lists run in step (one entry a type), so they keep duplicates and nulls and are
	// filled directly rather than through tzj.b.

	protected boolean addType(ITemplateClass_TemplateDataType type)
	{
		// The list is made on the first add, so an object with no types holds a null list rather
		// than an empty one.
		_typeList = (_typeList == null) ? tzj.d() : _typeList;
		return _typeList.add(type);
	}

	/**
	 * Removes only the first equal entry, and from this one list; a caller must also remove the
	 * matching modifier and binding, or later indexes no longer line up. With duplicate types the
	 * entry removed need not be the one at the intended index.
	 */
	protected boolean removeType(ITemplateClass_TemplateDataType type)
	{
		return _typeList != null && _typeList.remove(type);
	}

	protected boolean addTypeModifier(String typeModifier)
	{
		_typeModifierList = (_typeModifierList == null) ? tzj.d() : _typeModifierList;
		return _typeModifierList.add(typeModifier);
	}

	protected boolean removeTypeModifier(String typeModifier)
	{
		return _typeModifierList != null && _typeModifierList.remove(typeModifier);
	}

	protected boolean addTemplateTypeBindInfo(TemplateTemplateTypeBindInfo bindInfo)
	{
		_templateTypeBindInfoList = (_templateTypeBindInfoList == null) ? tzj.d() : _templateTypeBindInfoList;
		return _templateTypeBindInfoList.add(bindInfo);
	}

	protected boolean removeTemplateTypeBindInfo(TemplateTemplateTypeBindInfo bindInfo)
	{
		return _templateTypeBindInfoList != null && _templateTypeBindInfoList.remove(bindInfo);
	}

	public Iterator typeIterator()
	{
		return tzj.a(_typeList);
	}

	public int typeCount()
	{
		return tzj.b(_typeList);
	}

	public ITemplateClass_TemplateDataType typeAt(int index)
	{
		return (ITemplateClass_TemplateDataType)tzj.a(_typeList, index);
	}

	public Iterator typeModifierIterator()
	{
		return tzj.a(_typeModifierList);
	}

	public String typeModifierAt(int index)
	{
		return (String)tzj.a(_typeModifierList, index);
	}

	public Iterator templateTypeBindInfoIterator()
	{
		return tzj.a(_templateTypeBindInfoList);
	}

	public ITemplateTemplateBindInfo templateTypeBindInfoAt(int index)
	{
		return (ITemplateTemplateBindInfo)tzj.a(_templateTypeBindInfoList, index);
	}

	public Map perform(Map options)
	{
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return options;
		super.perform(options);
		try
		{
			setDefaultValue(getModelConverter().convertDefaultValue(this, getDefaultValue(), (Map)options.get("property")));
		}
		catch (Throwable e)
		{
			notifyRevisingFailed("default value", e);
		}
		// Nulls are skipped here because the lists keep them; type modifiers are not converted.
		for (Iterator i = typeIterator(); i.hasNext(); )
		{
			ITemplateObject type = (ITemplateObject)i.next();
			if (type != null)
				type.perform(options);
		}
		for (Iterator i = templateTypeBindInfoIterator(); i.hasNext(); )
		{
			ITemplateObject bindInfo = (ITemplateObject)i.next();
			if (bindInfo != null)
				bindInfo.perform(options);
		}
		return options;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		TemplateTemplateParameter other = (TemplateTemplateParameter)object;
		return super.equalsObjectInternal(object)
			&& tzj.a(getDefaultValue(), other.getDefaultValue())
			&& typeCount() == other.typeCount()
			&& tzj.a(typeIterator(), other.typeIterator())
			&& tzj.a(typeModifierIterator(), other.typeModifierIterator())
			&& tzj.a(templateTypeBindInfoIterator(), other.templateTypeBindInfoIterator());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateTemplateParameter other = (TemplateTemplateParameter)object;
		// Name-only equality ignores the default value, modifiers and bindings.
		return super.equalsObjectNameOnlyInternal(object)
			&& typeCount() == other.typeCount()
			&& tzj.b(typeIterator(), other.typeIterator());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		return getFactory().construct(new EmptyMetaModelElement("TemplateParameter"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplateTemplateParameter clone = (TemplateTemplateParameter)object;
		cloneObjectBase(clone, recurse, map);
		clone.setDefaultValue(getDefaultValue());
		// Types and modifiers are appended as they are; only the bindings go through tzj.a with
		// recurse and map.
		for (Iterator i = typeIterator(); i.hasNext(); )
			clone.addType((ITemplateClass_TemplateDataType)i.next());
		for (Iterator i = typeModifierIterator(); i.hasNext(); )
			clone.addTypeModifier((String)i.next());
		for (Iterator i = templateTypeBindInfoIterator(); i.hasNext(); )
			clone.addTemplateTypeBindInfo((TemplateTemplateTypeBindInfo)tzj.a(i.next(), recurse, map));
	}
}
