// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a node of a generator's output tree. */
public abstract class ufz implements TreeNode {
	private final String name;

	protected ufz(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
