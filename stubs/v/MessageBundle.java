// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the message translation {@link awuh}. */
public class MessageBundle extends awuh {
	private static final MessageBundle INSTANCE = new MessageBundle();

	public static MessageBundle getDefault() {
		return INSTANCE;
	}

	public String getMessage(String text) {
		return a(text);
	}

	public String getMessage(String text, String[] arguments) {
		return a(text, arguments);
	}
}
