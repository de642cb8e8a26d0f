package com.vp.instantgenerator.ada95;

import v.ConverterOption;

/**
 * An Ada 95 object whose Ada names and types (its bindings) are worked out from the generator
 * options once the whole model is converted.
 */
public interface Ada95BindingObject
{
	/**
	 * The shown implementations bind on the first call only; later calls do nothing.
	 */
	public void initBindings(ConverterOption option, Ada95VariableResolver variableResolver);
}
