// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a node of the output tree that holds other nodes. */
public interface uga {
	/** The child of that name, or null. */
	ufz b(String name);

	void b(ufz node);

	void b(ufx file);
}
