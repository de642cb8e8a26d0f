// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the running application. */
public class ApplicationContext {
	private static final ApplicationContext INSTANCE = new ApplicationContext();
	private final Object library = new Object();

	public static ApplicationContext getInstance() {
		return INSTANCE;
	}

	/** The host's shape library; the stand-in draws no shapes, so it is a plain token. */
	public Object getLibrary() {
		return library;
	}
}
