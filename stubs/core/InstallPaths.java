// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: where the workbench and the plug-in are installed. */
public class InstallPaths {
	private static String installPath;
	private static String pluginPath;

	public static void setInstallPath(String path) {
		installPath = path;
	}

	public static void setPluginPath(String path) {
		pluginPath = path;
	}

	public static String getPluginPath() {
		return pluginPath;
	}
}
