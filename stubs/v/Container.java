// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the readable names of a container of the output tree ({@link uga}). */
public interface Container extends uga {

	default TreeNode getChild(String name) {
		return b(name);
	}

	default TreeNode child(String name) {
		return b(name);
	}

	default void addChild(Node node) {
		b((ufz) node);
	}

	default void addFile(OutputFile file) {
		b((ufx) file);
	}
}
