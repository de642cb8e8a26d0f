package com.vp.instantgenerator.dotnet.warning;

/**
 * A problem found in a .NET class before its code is written.
 */
public interface DotNetCodeGenerationWarning {

    public String toWarningMessage();
}
