// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a constraint between two elements. */
public interface bbsk extends bcry {
	/** The expression. */
	String c();
}
