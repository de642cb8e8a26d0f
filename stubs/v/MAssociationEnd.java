// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: an end of an association (an element of type AssociationEnd below the association). */
public class MAssociationEnd extends MElement implements bcsb {

	/** The association. */
	public Object ay() {
		return getParent();
	}
}
