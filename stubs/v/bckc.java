// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a model property: its owner, name and value. */
public class bckc {
	private final Object owner;
	private final String name;
	private final Object value;

	public bckc(Object owner, String name, String displayName, boolean readOnly, Object value) {
		this.owner = owner;
		this.name = name;
		this.value = value;
	}

	public Object getOwner() {
		return owner;
	}

	public String getName() {
		return name;
	}

	public Object getValueAsObject() {
		return value;
	}
}
