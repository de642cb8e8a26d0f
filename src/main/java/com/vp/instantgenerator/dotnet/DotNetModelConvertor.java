/*
 * Converts model names, visibilities and type modifiers into C# form. convertName replaces
 * characters that cannot appear in identifiers, reports each change as a warning through the
 * element's factory, and gives nameless classes numbered names. Those numbers come from a static
 * counter that initialize() resets. The array and collection helpers produce the "[]" and generic
 * "<>" syntax used by DotNetGeneratorUtil.
 */
package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

import java.util.Map;

/**
 * This knows how to name element, visibility & multiplicity
 */
public class DotNetModelConvertor extends CodeModelConverter
{
	/**
	 * Static, so every convertor instance shares the numbering and initialize() resets it for all
	 * of them.
	 */
	private static int _unnamedElementCount;

	public void initialize()
	{
		_unnamedElementCount = 0;
	}
    
    public String convertName(ITemplateObject context, String name, Map properties)
    {
    	// Stereotype names are returned untouched and never cause a warning.
    	if(context instanceof TemplateStereotype) {
    		//ignore stereotype name.
    		return name;
    	}
    	
        // A null name becomes "", and spaces and '$' become '_', so "my class$1" gives
        // "my_class_1".
        String newName = (name == null) ? "" : name.replace(' ', '_').replace('$', '_');

        // Dots are replaced only for attributes and association ends. A class whose sanitised name
        // is empty returns "UnnamedClass1", "UnnamedClass2" and so on, before any warning is
        // issued.
        if (context instanceof DotNetAttribute || context instanceof DotNetAssociationEnd)
        {
        	newName = newName.replace('.', '_');
        }
        else if (context instanceof DotNetClass && newName.length() == 0)
        {
            // add unique name for the class which has no name.
            return "UnnamedClass" + (++_unnamedElementCount);
        }

        // A warning is raised only when a non-null name was actually changed, so a null name
        // turning into "" stays silent.
        if (name != null && !newName.equals(name))
        {
            context.getFactory().notifyWarningOccurred("\"" + name + "\" is converted to \"" + newName + "\".", context, null);
        }
        
        // The regex matches a literal "[]" and swaps in the array symbol. Because this runs after
        // the warning check, it never triggers a warning.
        newName = newName.replaceAll("\\[\\]", this.getArraySymbol());
        
        return newName;
    }

    public String convertVisibility(ITemplateObject context, String visibility, Map properties)
    {
        // "package" maps to an empty modifier, so no keyword is emitted.
        if ("package".equals(visibility))
        {
            return "";
        }
        else if ("Unspecified".equals(visibility))
        {
            if (context instanceof DotNetAssociationEnd || context instanceof DotNetAttribute || context instanceof DotNetAssociationClass)
            {
                return "private";
            }
            else if (context instanceof DotNetClass || context instanceof DotNetOperation)
            {
                return "public";
            }
        }

        return visibility;
    }

    public String convertToArrayType(String type)
    {
        return type + this.getArraySymbol();
    }
    
    public String getArraySymbol()
    {
        return "[]";
    }
    
    public String convertToCollectionType(String collectionType, String elementType)
    {
        return collectionType + "<" + elementType + ">";
    }

    /**
     * A null modifier gives "". Either "[]" or the array symbol gives the array symbol. Any other
     * modifier, such as "*", is dropped to "".
     */
    public String convertTypeModifier(ITemplateObject context, String typeModifier, Map properties)
    {
        if (typeModifier == null)
        {
            return "";
        }

        String arraySymbol = this.getArraySymbol();

        if (typeModifier.equals("[]"))
        {
            return arraySymbol;
        }

        if (arraySymbol.equals(typeModifier))
        {
            return arraySymbol;
        }

        return "";
    }

	/**
	 * Return-type modifiers follow exactly the same rules as other type modifiers.
	 */
	public String convertReturnTypeModifier(ITemplateObject context, String typeModifier, Map properties)
	{
		return convertTypeModifier(context, typeModifier, properties);
	}

}
