// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of a node of the output tree that holds others ({@link uga}). */
public interface NodeContainer {
	/** The child of that name, or null. */
	TreeNode getChild(String name);

	void addChild(TreeNode node);
}
