/*
 * Holds ten PHP object aggregation function names in a static array and returns that same array
 * from the getFunctions override. It does not override getPredefinedConstants.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpObjectAggregationExtension extends PhpExtension
{
    /**
     * The by_list and by_regexp forms sit before their bare name, as with
     * aggregate_methods_by_list before aggregate_methods, and plain aggregate follows
     * aggregate_properties. Every name except deaggregate starts with aggregat.
     */
    public static String[] FUNCTIONS = new String[]{"aggregate_info",
                                                    "aggregate_methods_by_list",
                                                    "aggregate_methods_by_regexp",
                                                    "aggregate_methods",
                                                    "aggregate_properties_by_list",
                                                    "aggregate_properties_by_regexp",
                                                    "aggregate_properties",
                                                    "aggregate",
                                                    "aggregation_info",
                                                    "deaggregate"};

    public String getName()
    {
        return "Object Aggregation/Composition Functions";
    }

    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
