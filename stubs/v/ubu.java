// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the host's C# generator options. */
public class ubu extends DotNetOptions {
	private static final ubu INSTANCE = new ubu();

	ubu() {
		super("object", "void");
	}

	public static ubu e() {
		return INSTANCE;
	}

	/** Whether parameter default values are written the .NET 4 way (= value). */
	public boolean isDotNet4DefaultValue() {
		return true;
	}

	/** Whether import dependencies become using directives. */
	public boolean f() {
		return true;
	}
}
