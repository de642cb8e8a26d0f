/*
 * Supplies the C# variants of the .NET code model. The getDotNet...Class methods return the C#
 * classes for classes, attributes, operations, parameters and properties, and getModelConverter
 * hands out one CSharpModelConvertor per factory, created on first request. Names are treated as
 * case-sensitive.
 */
package com.vp.instantgenerator.dotnet.csharp;

import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;

import v.ubu;

public class CSharpCodeModelFactory extends DotNetCodeModelFactory {

    /**
     * Language preference order, with C# first. getLanguageOrder returns this array itself, so
     * every caller shares it.
     */
    private static final String[] LANGUAGE_ORDER = new String[]{"C#", "Visual Basic", "Java"};
    private CSharpModelConvertor _modelConvertor;

    public CSharpCodeModelFactory() {
        super(ubu.e());
    }

    public String[] getLanguageOrder() {
        return LANGUAGE_ORDER;
    }

    public boolean isCaseSensitive() {
        return true;
    }

    public ITemplateModelConverter getModelConverter() {
        // Created on the first call and reused by every later call on this factory.
        if (_modelConvertor == null) {
            _modelConvertor = new CSharpModelConvertor();
        }
        return _modelConvertor;
    }

    protected Class getDotNetClassImplClass() {
        return CSharpClass.class;
    }

    protected Class getDotNetAttributeClass() {
        return CSharpAttribute.class;
    }

    protected Class getDotNetOperationClass() {
        return CSharpOperation.class;
    }

    protected Class getDotNetParameterClass() {
        return CSharpParameter.class;
    }

    protected Class getDotNetPropertyClass() {
        return CSharpProperty.class;
    }

}
