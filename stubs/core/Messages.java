// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the texts of the host's messages. */
public class Messages {
	public static String pluginDisabled() {
		return "The plug-in is disabled";
	}

	public static String javaVersionWarning() {
		return "This Java version is older than the modeling core needs: " + System.getProperty("java.version");
	}

	public static String projectClosed(String name) {
		return "Project " + name + " is closed. Open it and try again.";
	}

	public static String projectOpening() {
		return "A project's model is being opened. Try again when it is open.";
	}
}
