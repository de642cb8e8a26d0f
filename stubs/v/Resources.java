// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the message translation {@link awuh}. */
public class Resources extends awuh {
	private static final Resources INSTANCE = new Resources();

	public static Resources getInstance() {
		return INSTANCE;
	}

	public String getString(String text) {
		return a(text);
	}
}
