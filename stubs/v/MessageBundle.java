// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the message translation {@link awuh}. */
public class MessageBundle {
	private static final MessageBundle DEFAULT = new MessageBundle();

	public static MessageBundle getDefault() {
		return DEFAULT;
	}

	public String getMessage(String text) {
		return awuh.a().a(text);
	}

	public String getMessage(String text, String[] arguments) {
		return awuh.a().a(text, arguments);
	}
}
