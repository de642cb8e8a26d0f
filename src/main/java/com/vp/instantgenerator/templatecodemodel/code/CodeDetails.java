package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import java.util.HashMap;
import java.util.Map;

import v.bcia;

/**
 * The yes/no code details of a model element that a language reads by name (virtual, sealed,
 * readonly...): each is read from the model in the factory's languages order, unless the
 * converted model has set it.
 */
class CodeDetails {
	private final TemplateModelFactory _factory;
	private final bcia _model;
	/**
	 * Values set on these details. They take precedence over the model's value and are carried
	 * over to clones by copy.
	 */
	private final Map _set = new HashMap();

	CodeDetails(TemplateModelFactory factory, bcia model) {
		_factory = factory;
		_model = model;
	}

	boolean is(String name) {
		Boolean value = (Boolean) _set.get(name);
		// A missing value, or one other than "true" (case ignored), reads as false, since
		// Boolean.parseBoolean returns false for those.
		return (value != null) ? value.booleanValue() : Boolean.parseBoolean(_factory.getModelPropertyByLanguagesOrder(_model, name));
	}

	void set(String name, boolean value) {
		_set.put(name, Boolean.valueOf(value));
	}

	/** The details of a clone: read from the same model, with the values set so far. */
	CodeDetails copy() {
		CodeDetails copy = new CodeDetails(_factory, _model);
		// The overrides go into a new map, so later set calls on the clone leave this object's
		// values unchanged.
		copy._set.putAll(_set);
		return copy;
	}
}
