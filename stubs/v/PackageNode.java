// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of a folder of the output tree ({@link ufy}). */
public class PackageNode extends ufy {

	public PackageNode(String name) {
		super(name);
	}
}
