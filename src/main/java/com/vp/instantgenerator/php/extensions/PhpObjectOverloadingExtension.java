/*
 * Holds a one-element array with the PHP function name overload and returns that same array from
 * the getFunctions override.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpObjectOverloadingExtension extends PhpExtension
{
    public static String[] FUNCTIONS = new String[]{"overload"};

    public String getName()
    {
        return "Object property and method call overloading";
    }

    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
