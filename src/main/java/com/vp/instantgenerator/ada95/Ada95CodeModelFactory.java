/*
 * Registers the Ada 95 element classes with the generic code-model factory and maps model type
 * names onto them; "Subsystem" and "Collaboration" are built as Ada95Package, like "Package". It
 * also holds the converter options and variable resolver that elements read while binding, and
 * hands out one reused model converter.
 */
package com.vp.instantgenerator.ada95;

import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelFactory;

import v.ConverterOption;

public class Ada95CodeModelFactory extends CodeModelFactory
{
	private final ConverterOption _option;
	
	private final Ada95VariableResolver _variableResolver;
	
	public Ada95CodeModelFactory(ConverterOption option, Ada95VariableResolver variableResolver)
	{
		// The base constructor is told whether elements from linked projects may be used, read
		// from the option, so option must not be null.
		super(option.isAllowFromLinkedProject());
		_option = option;
		_variableResolver = variableResolver;
	}
	
	protected void setImplementations()
	{
		// The base registrations run first, so the shared element kinds stay registered alongside
		// these Ada 95 ones.
		super.setImplementations();
		setImplementation(Ada95Class.class, Ada95Class.class);
		setImplementation(Ada95Attribute.class, Ada95Attribute.class);
		setImplementation(Ada95Operation.class, Ada95Operation.class);
		setImplementation(Ada95Parameter.class, Ada95Parameter.class);
		setImplementation(Ada95Association.class, Ada95Association.class);
		setImplementation(Ada95AssociationEnd.class, Ada95AssociationEnd.class);
		setImplementation(Ada95Package.class, Ada95Package.class);
	}
	
	protected void setModelMappings()
	{
		super.setModelMappings();
		setModelMapping("Class", Ada95Class.class);
		setModelMapping("Attribute", Ada95Attribute.class);
		setModelMapping("Operation", Ada95Operation.class);
		setModelMapping("Parameter", Ada95Parameter.class);
		setModelMapping("Association", Ada95Association.class);
		setModelMapping("AssociationEnd", Ada95AssociationEnd.class);
		setModelMapping("Package", Ada95Package.class);
		setModelMapping("Subsystem", Ada95Package.class);
		setModelMapping("Collaboration", Ada95Package.class);
	}
	
	public ConverterOption getOption()
	{
		return _option;
	}
	
	public Ada95VariableResolver getVariableResolver() {
		return _variableResolver;
	}
	
	private Ada95ModelConverter _modelConverter;
	
	public ITemplateModelConverter getModelConverter()
	{
		// Created on first request and reused afterwards, so the converter's name-tracking state
		// carries over between calls until its initialize is called.
		if (_modelConverter==null) {
			_modelConverter = new Ada95ModelConverter();
		}
		return _modelConverter;
	}
}
