package com.vp.instantgenerator.dotnet.warning;

/**
 * A warning given by its message.
 */
public class MessageWarning implements DotNetCodeGenerationWarning {

    private final String _warningMessage;

    public MessageWarning(String message)
    {
        _warningMessage = message;
    }

    public String toWarningMessage()
    {
        return _warningMessage;
    }
}
