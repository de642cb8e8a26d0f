/*
 * Builds the warning text once, in the constructor, by rendering the operation's signature and
 * appending " is duplicated.". The signature is the method name followed by its parameters in
 * parentheses; toWarningMessage returns the result.
 */
package com.vp.instantgenerator.dotnet.warning;

import com.vp.instantgenerator.dotnet.DotNetOperation;
import com.vp.instantgenerator.dotnet.DotNetParameter;

import java.util.Iterator;

public class DuplicateOperationWarning implements DotNetCodeGenerationWarning {
	
	private final String _warningMessage;

	public DuplicateOperationWarning( DotNetOperation oper )
    {
        StringBuffer buffer = new StringBuffer( oper.getMethodName() );
        buffer.append("(");
        Iterator paramIter = oper.parameterIterator();
        // A null iterator gives empty parentheses, so the text becomes e.g. "run() is
        // duplicated.".
        if ( paramIter != null ) {
            boolean first = true;
            while ( paramIter.hasNext() ) {
                DotNetParameter param = (DotNetParameter)paramIter.next();
                // The flag puts ", " only between parameters, never before the first. For example,
                // a parameter a of type int followed by an untyped b gives "f(a : int, b)".
                if (first) first = false; else buffer.append(", ");
                buffer.append(param.getVariableName());
                if ( param.getType() != null ) {
                    buffer.append(" : ");
                    buffer.append(param.getType().getName());
                }
            }
        }
        buffer.append(")");
        
        _warningMessage = buffer.toString() + " is duplicated.";
    }

    public String toWarningMessage()
    {
        return _warningMessage;
    }
}
