// Stand-in for the modeling tool's core platform (package v).
package v;

import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;

/** Stand-in: the options the host's C# and VB.NET generators share, with the host's defaults. */
public class DotNetOptions implements DotNetGeneratorOption {
	private final String defaultType;
	private final String defaultReturnType;

	public DotNetOptions(String defaultType, String defaultReturnType) {
		this.defaultType = defaultType;
		this.defaultReturnType = defaultReturnType;
	}

	public boolean isAllowFromLinkedProject() {
		return false;
	}

	public String getDefaultParameterType() {
		return defaultType;
	}

	public String getDefaultOperationReturnType() {
		return defaultReturnType;
	}

	public String getParameterPrefix() {
		return "";
	}

	public String getAttributePrefix() {
		return "";
	}

	public boolean isFollowingMSNamingConvention() {
		return true;
	}

	/** 0 array, 1 ArrayList, 2 generic List. */
	public int getAssociationImplementation() {
		return 2;
	}

	public boolean isGenerateGlobalForNamespace() {
		return false;
	}
}
