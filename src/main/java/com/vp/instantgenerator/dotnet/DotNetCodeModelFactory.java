package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.code.CodeModelFactory;

/**
 * Factory of the .NET code model: a language gives its own class, attribute, operation,
 * parameter, property and association end classes, and its options.
 */
public abstract class DotNetCodeModelFactory extends CodeModelFactory
{
	private final DotNetGeneratorOption _option;

	public DotNetCodeModelFactory(DotNetGeneratorOption option)
	{
		super(option.isAllowFromLinkedProject());
		_option = option;
	}

	public DotNetGeneratorOption getOption()
	{
		return _option;
	}

	protected void setImplementations()
	{
		super.setImplementations();
		setImplementation(DotNetClass.class, getDotNetClassImplClass());
		setImplementation(DotNetAttribute.class, getDotNetAttributeClass());
		setImplementation(DotNetOperation.class, getDotNetOperationClass());
		setImplementation(DotNetParameter.class, getDotNetParameterClass());
		setImplementation(DotNetAssociationEnd.class, getDotNetAssociationEndClass());
	}

	protected void setModelMappings()
	{
		super.setModelMappings();
		setModelMapping("Class", getDotNetClassImplClass());
		setModelMapping("Attribute", getDotNetAttributeClass());
		setModelMapping("Operation", getDotNetOperationClass());
		setModelMapping("Parameter", getDotNetParameterClass());
		setModelMapping("AssociationEnd", getDotNetAssociationEndClass());
		setModelMapping("Association", DotNetAssociation.class);
		setModelMapping("AssociationClass", DotNetAssociationClass.class);
		setModelMapping("TemplateParameter", DotNetTemplateParameter.class);
		setModelMapping("Package", DotNetPackage.class);
		setModelMapping("Subsystem", DotNetPackage.class);
		setModelMapping("Collaboration", DotNetPackage.class);
	}

	/** The languages whose code details are read, first the most preferred; null for the model's own. */
	public String[] getLanguageOrder()
	{
		return null;
	}

	protected String[] getLanguagesOrder()
	{
		return getLanguageOrder();
	}

	/** Whether names that differ only in case are different names in the language. */
	public abstract boolean isCaseSensitive();

	protected abstract Class getDotNetClassImplClass();

	protected abstract Class getDotNetAttributeClass();

	protected abstract Class getDotNetOperationClass();

	protected abstract Class getDotNetParameterClass();

	protected abstract Class getDotNetPropertyClass();

	protected Class getDotNetAssociationEndClass()
	{
		return DotNetAssociationEnd.class;
	}

	/** The language's property of an attribute that has a getter or a setter. */
	DotNetProperty createProperty(DotNetAttribute attribute)
	{
		try
		{
			return (DotNetProperty)getDotNetPropertyClass().getConstructor(DotNetAttribute.class).newInstance(attribute);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
