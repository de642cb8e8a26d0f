/*
 * Turns model types and names into C# text for the .NET generator. Class types are qualified by
 * the namespace relative to the class being generated. Names are cased or prefixed according to
 * the naming options in DotNetGeneratorOption. Multiplicities become arrays or collections. Array
 * and generic syntax comes from the DotNetModelConvertor that is passed in, and defaults come from
 * the factory's options.
 */
package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;

public class DotNetGeneratorUtil
{
    /**
     * Handles three cases. A DotNetClass gives the relative namespace plus its class name. A null
     * type falls back to the option's default operation return type, which assumes the context's
     * factory is a DotNetCodeModelFactory. Any other type gives its plain name.
     */
    public static String getTypeDisplay(DotNetClass context, ITemplateClass_TemplateDataType type)
    {
        if (type instanceof DotNetClass)
        {
            DotNetClass modelType = (DotNetClass) type;
            String relativeNamespace = context.getRelativeNamespace(modelType);
            return relativeNamespace + modelType.getClassName();
        }
        else if (type == null)
        {
            return ((DotNetCodeModelFactory) context.getFactory()).getOption().getDefaultOperationReturnType();
        }
        else
        {
            return type.getName();
        }
    }

    /**
     * An empty prefix returns the name unchanged. A prefix ending in a letter capitalises the
     * name's first character, so "m" and "count" give "mCount", while "_" and "count" give
     * "_count". The name must be non-empty when the prefix ends in a letter.
     */
    public static String addPrefix(String name, String prefix)
    {
        String newName = name;
        if (prefix.length() > 0)
        {
            if (Character.isLetter(prefix.charAt(prefix.length() - 1)))
            {
                newName = prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            }
            else
            {
                newName = prefix + name;
            }
        }

        return newName;
    }

    /**
     * An empty string returns an empty string; "count" gives "Count". Only the first character
     * changes.
     */
    public static String toFirstLetterUpper(String s)
    {
        StringBuffer sb = new StringBuffer(s.length());
        int len = s.length();

        if (len > 0)
        {
            sb.append(Character.toUpperCase(s.charAt(0)));
            if (len > 1)
            {
                sb.append(s.substring(1));
            }
        }

        return sb.toString();
    }

    /**
     * Mirrors toFirstLetterUpper: "Count" gives "count", and an empty string returns an empty
     * string.
     */
    public static String toFirstLetterLower(String s)
    {
        StringBuffer sb = new StringBuffer(s.length());
        int len = s.length();

        if (len > 0)
        {
            sb.append(Character.toLowerCase(s.charAt(0)));
            if (len > 1)
            {
                sb.append(s.substring(1));
            }
        }

        return sb.toString();
    }

    /**
     * resolve multiplicity to array or collection type
     */
    public static String resolveVariableTypeByMultiplicity(DotNetClass context, ITemplateClass_TemplateDataType element,
            String typeModifier, String multiplicity, DotNetModelConvertor convertor, DotNetGeneratorOption option)
    {

        // Trimming makes a multiplicity such as " 1 " count as a singleton.
        multiplicity = multiplicity.trim();
        // Only "1" and "Unspecified" are singletons, so "0..1", "*" and "1..*" all take the
        // collection branch.
        boolean isSingleton = "1".equals(multiplicity) || "Unspecified".equals(multiplicity);

        if (isSingleton)
        {
            // Only the singleton branch keeps the type modifier; the collection branches drop it.
            return context.getTypeRepresentation(element) + typeModifier;
        }
        else
        {
            // 0 = array, 1 = ArrayList, otherwise generic List
            if (option.getAssociationImplementation() == 0)
            {
                // For example, element "Order" gives "Order[]".
                return convertor.convertToArrayType(context.getTypeRepresentation(element));
            }
            else if (option.getAssociationImplementation() == 1)
            {
                // The non-generic ArrayList ignores the element type.
                return "System.Collections.ArrayList";
            }
            else
            {
                // For example, element "Order" gives "System.Collections.Generic.List<Order>".
                return convertor.convertToCollectionType("System.Collections.Generic.List", context.getTypeRepresentation(element));
            }
        }
    }

    /**
     * Under the MS convention, an attribute whose visibility matches the converted "public" is
     * PascalCased and any other is camelCased. Without that convention, the attribute prefix is
     * applied instead.
     */
    public static String createAttributeName(String name, String visibility, DotNetGeneratorOption option, DotNetModelConvertor convertor)
    {
        if (option.isFollowingMSNamingConvention())
        {
            // With a null context, convertVisibility returns "public" unchanged, so this is a
            // plain comparison with "public".
            if (visibility.equals(convertor.convertVisibility(null, "public", null)))
            {
                return DotNetGeneratorUtil.toFirstLetterUpper(name);
            }

            return DotNetGeneratorUtil.toFirstLetterLower(name);
        }

        return DotNetGeneratorUtil.addPrefix(name, option.getAttributePrefix());
    }
    
    /**
     * Unlike createAttributeName, enum values are PascalCased whatever their visibility; the
     * visibility and convertor arguments are not read.
     */
    public static String createEnumAttributeName(String name, String visibility, DotNetGeneratorOption option, DotNetModelConvertor convertor)
    {
        if (option.isFollowingMSNamingConvention())
        {
            return DotNetGeneratorUtil.toFirstLetterUpper(name);
        }

        return DotNetGeneratorUtil.addPrefix(name, option.getAttributePrefix());
    }
}
