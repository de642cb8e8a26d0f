// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the message translation {@link awuh}. */
public class Translator extends awuh {
	private static final Translator INSTANCE = new Translator();

	public static Translator getInstance() {
		return INSTANCE;
	}

	public String translate(String text) {
		return a(text);
	}
}
