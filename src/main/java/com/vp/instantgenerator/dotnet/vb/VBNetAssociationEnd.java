/*
 * Builds the field name for a VB.NET association end, choosing between an underscore-prefixed name
 * and one passed through VBNetCodeFormatter.quoteIdentifier.
 */
package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetAssociationEnd;
import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

/**
 * AssociationEnd for VB.net
 */
public class VBNetAssociationEnd extends DotNetAssociationEnd {
	public VBNetAssociationEnd(TemplateModelFactory factory, bcia relationshipEnd) {
		super( factory, relationshipEnd );	
	}
		
	protected String createVariableName() {			
		if ((isProvideGetterMethod() || isProvideSetterMethod())
				&& ((DotNetCodeModelFactory)getFactory()).getOption().isFollowingMSNamingConvention()) {
				// This applies only when a getter or setter is generated and the Microsoft naming
				// option is on. For example, "items" becomes "_items" without being passed to
				// quoteIdentifier.
				return "_" + super.createVariableName();
		}			
			return VBNetCodeFormatter.instance().quoteIdentifier(super.createVariableName());

	}	
}
