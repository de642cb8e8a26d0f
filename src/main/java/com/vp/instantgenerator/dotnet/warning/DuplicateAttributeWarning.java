/*
 * Builds the warning text once, in the constructor, naming both the variable name and the
 * attribute name, e.g. "The variable name(x) of attribute(X) is duplicated.", and returns it from
 * toWarningMessage.
 */
package com.vp.instantgenerator.dotnet.warning;

import com.vp.instantgenerator.dotnet.DotNetAttribute;

public class DuplicateAttributeWarning implements DotNetCodeGenerationWarning {

    private final String _warningMessage;

    public DuplicateAttributeWarning( DotNetAttribute attribute )
    {
        _warningMessage = "The variable name(" + attribute.getVariableName() + ") of attribute(" + attribute.getName() + ") is duplicated.";
    }

    public String toWarningMessage()
    {
        return _warningMessage;
    }
}
