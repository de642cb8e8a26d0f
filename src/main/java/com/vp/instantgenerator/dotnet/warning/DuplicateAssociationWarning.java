/*
 * Builds the warning text once, in the constructor, for a duplicated association end. Abstract
 * associations are reported by the end's method name followed by "()", and other associations by
 * its variable name. toWarningMessage returns that text.
 */
package com.vp.instantgenerator.dotnet.warning;

import com.vp.instantgenerator.dotnet.DotNetAssociation;
import com.vp.instantgenerator.dotnet.DotNetAssociationEnd;

public class DuplicateAssociationWarning implements DotNetCodeGenerationWarning {
	
    private final String _warningMessage;

    public DuplicateAssociationWarning( 
        DotNetAssociation association, 
        DotNetAssociationEnd to )
    {
        if ( association.isAbstract() )
            _warningMessage = "association method " + to.getMethodName() + "() is duplicated.";
        else
            _warningMessage = "association variable " + to.getVariableName() + " is duplicated.";
    }

    public String toWarningMessage()
    {
        return _warningMessage;
    }
}
