// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the kinds of the types given by a text. */
public class TextTypes {

	/** The id of a new text type of the default kind: none, so the type gets a fresh one. */
	public static String defaultKind() {
		return null;
	}
}
