// Stand-in for the modeling tool's core platform (package v).
package v;

import java.text.MessageFormat;

/** Stand-in: the host's message translation; the stand-in keeps the English text. */
public class awuh {
	private static final awuh INSTANCE = new awuh();

	public static awuh a() {
		return INSTANCE;
	}

	public String a(String text) {
		return text;
	}

	/** text with {0}, {1}... replaced by the arguments. */
	public String a(String text, String[] arguments) {
		return MessageFormat.format(a(text), (Object[]) arguments);
	}
}
