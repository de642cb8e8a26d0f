// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: which menus the user's settings show; the stand-in hides none. */
public class MenuAccessManager {
	private static final MenuAccessManager instance = new MenuAccessManager();

	public static MenuAccessManager getInstance() {
		return instance;
	}

	public boolean isAccessible(String menuPath) {
		return true;
	}
}
