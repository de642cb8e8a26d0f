// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the message translation {@link awuh}. */
public class Messages extends awuh {
	private static final Messages INSTANCE = new Messages();

	public static Messages getInstance() {
		return INSTANCE;
	}

	public static Messages get() {
		return INSTANCE;
	}

	public String get(String text) {
		return a(text);
	}

	public String translate(String text) {
		return a(text);
	}

	public String get(String text, String[] arguments) {
		return a(text, arguments);
	}

	public String format(String text, String[] arguments) {
		return a(text, arguments);
	}
}
