package com.vp.instantgenerator.dotnet;

/**
 * The options of the C# and VB.NET generators that the .NET model reads; the host's option
 * objects implement it.
 */
public interface DotNetGeneratorOption
{
	public boolean isAllowFromLinkedProject();

	public String getDefaultParameterType();

	public String getDefaultOperationReturnType();

	public String getParameterPrefix();

	public String getAttributePrefix();

	public boolean isFollowingMSNamingConvention();

	/** 0 array, 1 ArrayList, otherwise generic List. */
	public int getAssociationImplementation();

	public boolean isGenerateGlobalForNamespace();
}
