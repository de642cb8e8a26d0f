// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the host's VB.NET generator options. */
public class uca extends DotNetOptions {
	private static final uca INSTANCE = new uca();

	uca() {
		super("Object", "Object");
	}

	public static uca e() {
		return INSTANCE;
	}

	/** The root namespace written after "Global." (empty for none). */
	public String f() {
		return "";
	}
}
