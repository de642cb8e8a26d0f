// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: an association end. */
public interface bcsb extends bcia {
	/** The relationship the end belongs to. */
	Object ay();
}
