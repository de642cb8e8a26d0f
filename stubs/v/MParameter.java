// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a parameter of an operation (an element of type Parameter). */
public class MParameter extends MElement implements bcoo {

	public bbri E() {
		return w();
	}

	/** The "direction" property: in (the default), out or inout. */
	public int r() {
		String direction = getProperty("direction");
		return "out".equals(direction) ? bbyv.c : "inout".equals(direction) ? bbyv.d : bbyv.b;
	}
}
