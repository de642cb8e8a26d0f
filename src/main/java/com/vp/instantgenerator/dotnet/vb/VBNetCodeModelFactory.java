/*
 * Configures the .NET code model factory for VB.NET. It supplies the VB subclasses for classes,
 * attributes, operations, parameters, properties and association ends, reports identifiers as
 * case-insensitive, and hands out a single VBNetModelConvertor.
 */
package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;

import v.uca;

public class VBNetCodeModelFactory extends DotNetCodeModelFactory {
	private VBNetModelConvertor _modelConvertor;
		
	public VBNetCodeModelFactory() {
		super(uca.e());
	}
	
	public ITemplateModelConverter getModelConverter() {
		// The convertor is created on first request and then reused, so its duplicate-name tables
		// persist across calls until initialize clears them.
		if( _modelConvertor == null ) {
			_modelConvertor = new VBNetModelConvertor();
		}
		return _modelConvertor;
	}
	
	public boolean isCaseSensitive() {
		return false;
	}
	
	protected Class getDotNetClassImplClass() {
		return VBNetClass.class;
	}
	
	protected Class getDotNetAttributeClass() {
		return VBNetAttribute.class;
	}
	
	protected Class getDotNetOperationClass() {
		return VBNetOperation.class;
	}
	
	protected Class getDotNetParameterClass() {
		return VBNetParameter.class;
	}
	
	protected Class getDotNetPropertyClass() {
		return VBNetProperty.class;
	}

	protected Class getDotNetAssociationEndClass() {
		return VBNetAssociationEnd.class;
	}
}
