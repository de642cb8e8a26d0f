package com.vp.instantgenerator.templatecodemodel;

import v.bcia;

/**
 * Chooses the template class for a model element by more than its model type, for example by its
 * stereotypes.
 */
public interface IModelMapping
{
	/**
	 * Returns the template class to construct for element.
	 */
	public Class getImplementationClass(bcia element);
}
