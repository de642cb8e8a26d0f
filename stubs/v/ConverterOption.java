// Stand-in for the modeling tool's core platform (package v).
package v;

/**
 * Stand-in: the host's Ada 95 generator options, with the host's defaults. The patterns may hold
 * the variables ${class} and ${package} (see Ada95VariableResolver).
 */
public class ConverterOption {

	public boolean isAllowFromLinkedProject() {
		return false;
	}

	/** Appended to a class name to name its access type. */
	public String getNameSuffix() {
		return "_Ptr";
	}

	/** Whether each operation gets the owner object as its first parameter. */
	public boolean isAddOwnerParameter() {
		return true;
	}

	public String getOwnerParameterName() {
		return "This";
	}

	public String getParameterPrefix() {
		return "";
	}

	public String getDefaultParameterType() {
		return "Integer";
	}
}
