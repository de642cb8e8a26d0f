// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a constraint element. */
public interface bbsi extends bcia {
	/** The specification, or null. */
	bbrx g();

	/** The constrained elements, or null. */
	bcic b(boolean includeInherited);
}
