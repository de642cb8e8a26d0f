// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of a node of the output tree ({@link ufz}). */
public interface TreeNode extends Node {
}
