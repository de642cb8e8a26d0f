// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a project. */
public interface bage {
	/** Whether the element comes from a linked project. */
	boolean es();

	/** The project name. */
	String dM();
}
