// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the stereotypes property of an element. */
public class bcii extends bckc {

	public bcii(Object owner, String name, String displayName, boolean readOnly, Object value) {
		super(owner, name, displayName, readOnly, value);
	}
}
