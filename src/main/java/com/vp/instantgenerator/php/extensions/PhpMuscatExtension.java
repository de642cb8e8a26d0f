/*
 * Holds five muscat_ function names in a static array that the getFunctions override returns
 * as-is. There is no constants override, so that list comes from PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMuscatExtension extends PhpExtension
{
    public static String[] FUNCTIONS = new String[]{"muscat_close",
                                                    "muscat_get",
                                                    "muscat_give",
                                                    "muscat_setup_net",
                                                    "muscat_setup"};

    public String getName()
    {
        return "muscat Functions";
    }

    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
