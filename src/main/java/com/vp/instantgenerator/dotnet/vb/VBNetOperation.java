/*
 * Adapts a model operation to VB.NET declaration rules: which operations are Subs, which are
 * Shared, and what name and return type each one is written with. Constructors, destructors and
 * conversion operators get fixed VB names.
 */
package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetOperation;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * Operation for VB.net
 */
public class VBNetOperation	 extends DotNetOperation {
	public VBNetOperation(TemplateModelFactory factory, bcia operation ) {
		super( factory, operation );
	}
	
	public boolean isShared() {
		return "classifier".equals(getScope());
	}
	
	public void setShared( boolean shared ) {
		setScope( shared ? "classifier" : "instance" );
	}

	public void setOverriable(boolean shared ) {
		super.setVirtual(shared);
	}
	
	public boolean isOverridable() {
		return super.isOverridable();
	}

	public boolean isOverride() {
		return super.isOverride();
	}

	public boolean isNotOverridable() {
		return super.isNotOverridable();
	}
	
	public boolean isOverload() {
		return super.isOverload();
	}
	
	public boolean isShadow() {
		return super.isShadow();
	}
	
	public boolean isDeclare() {
		return super.isDeclare();
	}
	
	public boolean isSub() {
		// A Sub is any constructor, or a function whose return type is missing, blank, or "void"
		// in any case.
		return (super.isConstructor()) || 
			(super.isFunction() && 
				(getReturnType() == null || getReturnType().getName().equals("") || getReturnType().getName().equalsIgnoreCase("void")));
	}
	
	protected String createMethodName() {
		if( isConstructor() ) {
			return "New";
		}
		else if( isDestructor() ) {
			return "Finalize";
		}
		else if( isOperator() && ( isNarrowing() || isWidening() ) ) {
			return "CType";
		}
		else {
			return VBNetCodeFormatter.instance().quoteIdentifier(super.createMethodName());
		}
	}	
	
	protected String createMethodReturnType() {
		if( isOperator() ) {
			ITemplateClass_TemplateDataType returnType = getReturnType();
			// Without a return type, an operator with a non-zero operator type returns its own
			// name, and one with type zero returns the owning class.
			if( returnType == null ) {
				if (getOperatorType() != 0) {
					return getName();
				}
				returnType = getOwner();
			}
			return getOwner().getTypeRepresentation( returnType );
		}
		else {
			return super.createMethodReturnType();
		}
	}
	
	public boolean isNarrowing() {
		return getOperatorType() == 2;
	}
	
	public boolean isWidening() {
		return getOperatorType() == 1;
	}
}
