// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a relationship: its ends are the from and the to element. */
public interface bcry extends bcia {
	bcia getFromModelElement();

	bcia getToModelElement();

	/** The association end at the from element; null unless the relationship is an association. */
	bcsb getFromEnd();

	bcsb getToEnd();
}
