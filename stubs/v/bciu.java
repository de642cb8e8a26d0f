// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the tagged values property of an element. */
public class bciu extends bckc {

	public bciu(Object owner, String name, String displayName, boolean readOnly, Object value) {
		super(owner, name, displayName, readOnly, value);
	}
}
