/*
 * Maps element and type names to C#. For text and data types, known primitive names are returned
 * directly, and only "boolean" actually changes (to "bool"); everything else goes through the .NET
 * converter. The result is then checked against C# reserved words, except for
 * ITemplateClass_TemplateDataType objects. A reserved name is reported through the factory and
 * suffixed with "_".
 */
package com.vp.instantgenerator.dotnet.csharp;

import com.vp.instantgenerator.dotnet.DotNetModelConvertor;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateTextType;

import java.util.Map;

public class CSharpModelConvertor extends DotNetModelConvertor {

    public String convertName(ITemplateObject to, String name, Map baseTypeMap) {
        if (to instanceof TemplateTextType || to instanceof TemplateDataType) {
            // Recognised primitive names return immediately. This also keeps them out of the
            // reserved-word check below, where names such as "int" or "bool" would otherwise be
            // flagged.
            if (name.equals("boolean")) {
                return "bool";
            }
            else if (name.equals("byte")) {
                return "byte";
            }
            else if (name.equals("char")) {
                return "char";
            }
            else if (name.equals("double")) {
                return "double";
            }
            else if (name.equals("float")) {
                return "float";
            }
            else if (name.equals("int")) {
                return "int";
            }
            else if (name.equals("long")) {
                return "long";
            }
            else if (name.equals("short")) {
                return "short";
            }
            else if (name.equals("void")) {
                return "void";
            }
            else if (name.equals("string")) {
                return "string";
            }
            else if (name.equals("bool")) {
                return "bool";
            }
        }
 
        String convertedName = super.convertName(to, name, baseTypeMap);

        // For example, if the checker lists "class", an operation named "class" is reported and
        // emitted as "class_".
        if (!(to instanceof ITemplateClass_TemplateDataType)) { // skip check reved word in TemplateDataType
            if (CSharpReversedWordChecker.instance().isReversedWord(convertedName)) {
                // The message quotes the name as passed in, not the converted one. Generation
                // continues with the suffixed name.
                to.getFactory().notifyErrorOccurred("Cannot use reserved word \"" + name + "\" for name.",
                                                    to,
                                                    null);
                convertedName += "_";
            }
        }

        return convertedName;
    }
}
