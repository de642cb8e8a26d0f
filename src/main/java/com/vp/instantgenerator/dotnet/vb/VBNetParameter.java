/*
 * Holds VB.NET parameter settings. The name is passed through quoteIdentifier, and the rendered
 * default value is kept as text.
 */
package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * Parameter for VB.net
 */
public class VBNetParameter extends DotNetParameter {
	
	/**
	 * Set by VBNetClass.validation from the model default. It stays null when the parameter has no
	 * default or validation has not run.
	 */
	private String _parameterDefaultValue;
	
	public VBNetParameter( TemplateModelFactory factory, bcia parameter ) {
		super( factory, parameter );
	}
	
	public boolean isParamArray() {
		return super.isParamArray();
	}
	
	public boolean isOptional() {
		return super.isOptional();
	}
	
	public void setOptional( boolean shared ) {
		super.setOptional(shared);
	}
	
	protected String createVariableName() {
		return VBNetCodeFormatter.instance().quoteIdentifier(super.createVariableName());
	}
	
	public String getParameterDefaultValue() {
		return _parameterDefaultValue;
	}
	
	public void setParameterDefaultValue( String defaultValue ) {
		_parameterDefaultValue = defaultValue;
	}
	
}
