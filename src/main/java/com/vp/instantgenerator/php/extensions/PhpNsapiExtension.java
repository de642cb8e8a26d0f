/*
 * Holds three nsapi_ function names in a static array that the getFunctions override returns
 * as-is. Constants are left to the inherited PhpExtension getter.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpNsapiExtension extends PhpExtension
{
    public static String[] FUNCTIONS = new String[]{"nsapi_request_headers",
                                                    "nsapi_response_headers",
                                                    "nsapi_virtual"};

    public String getName()
    {
        return "NSAPI-specific Functions";
    }

    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
