// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the host's help, read from the help archive beside the plug-in. */
public class HelpSupport {
	private static String helpPath;

	public static void setHelpPath(String path) {
		helpPath = path;
	}

	static String getHelpPath() {
		return helpPath;
	}
}
