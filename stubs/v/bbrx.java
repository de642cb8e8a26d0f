// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the specification of a constraint element. */
public interface bbrx {
	/** The element the specification names, or null. */
	bcia f();

	/** The specification text. */
	String h();
}
