// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the kinds of the host's text types (a type written as text rather than a model element). */
public class TextTypes {

	/** The kind of a plain text type, used as its id. */
	public static String defaultKind() {
		return "text";
	}
}
