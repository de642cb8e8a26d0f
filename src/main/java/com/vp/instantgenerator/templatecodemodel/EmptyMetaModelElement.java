package com.vp.instantgenerator.templatecodemodel;

import java.util.Collections;
import java.util.Iterator;

import v.bcia;
import v.bckc;
import v.bckj;
import v.MetaModelElementCollection;
import v.MetaModelElement;
import v.ModelElement;
import v.ModelInfo;

/**
 * A model element of a given type that holds nothing but a name: the factory builds template
 * objects from it that have no element in the model, such as clones and generated defaults.
 */
public class EmptyMetaModelElement implements ModelElement, MetaModelElement, ModelInfo
{
	private final String _modelType;
	/**
	 * This stays null until setName is called.
	 */
	private String _name;

	public EmptyMetaModelElement(String modelType)
	{
		_modelType = modelType;
	}

	public String getModelType()
	{
		return _modelType;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	/** No id: the template object made from it gets a fresh one. */
	public String getId()
	{
		return null;
	}

	/**
	 * With no parent and no children, any walk over this element stops at once.
	 */
	public EmptyMetaModelElement getParent()
	{
		return null;
	}

	public Iterator childIterator()
	{
		return Collections.emptyIterator();
	}

	public Iterator childIterator(String type)
	{
		return Collections.emptyIterator();
	}

	/**
	 * Every model property reads as null or false, so an object built from this element starts
	 * empty, and the clone code copies the values in.
	 */
	public String getModelPropertyAsString(String name)
	{
		return null;
	}

	public boolean getModelPropertyAsBoolean(String name)
	{
		return false;
	}

	public String getModelPropertyAsStringSelection(String name)
	{
		return null;
	}

	public MetaModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name)
	{
		return null;
	}

	public bckc getModelPropertyByName(String name)
	{
		return null;
	}

	public bckj getModelRepository()
	{
		return null;
	}

	public boolean isMirrorModeElement()
	{
		return false;
	}

	public bcia getMirrorSource()
	{
		return null;
	}
}
