package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

/**
 * Ties a generated operation to one end of its association class. The owner's mode is shared, so
 * this mode is restored before names are read.
 */
class CPlusPlusAssociationClass$OperationReferenceImpl extends TemplateOperation.Reference
{
	public CPlusPlusAssociationClass$OperationReferenceImpl(CPlusPlusAssociationClass owner, String mode, String referenceTemplate)
	{
		super(referenceTemplate);
		_owner = owner;
		_mode = mode;
	}

	private final String _mode;
	final CPlusPlusAssociationClass _owner;
 	
 	public String getRefMode() {
 		return _mode;
 	}
 	
 	public void prepare(Map property)
 	{
	 	// Switches the shared owner to this reference's end. Other references may have switched it
	 	// since.
	 	_owner.t_prepare(_mode, property);
 	}
 	
 	public ITemplateObject getRefObject()
 	{
	 	return _owner;
 	}
 	
 	public String getAttributeName() {
	 	return _owner.t_getAttributeName();
 	}
 	
 	public String getParameterName() {
	 	return _owner.t_getParameterName();
 	}

}
