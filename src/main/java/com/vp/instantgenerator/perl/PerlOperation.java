package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Iterator;
import java.util.Map;

import v.bcia;

/**
 * Operation of the Perl code model (a sub).
 */
public class PerlOperation extends CodeOperation implements IPerlTemplateConstant {
	public PerlOperation(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}

	protected void setName(String name) {
		super.setName(name);
	}

	/** Stores the settings, and hands them on to the parameters. */
	public void t_prepare(Map property) {
		// Every parameter is cast to PerlParameter, so any other kind throws ClassCastException.
		super.t_prepare(property);
		for (Iterator i = parameterIterator(); i.hasNext();)
			((PerlParameter) i.next()).t_prepare(property);
	}
}
