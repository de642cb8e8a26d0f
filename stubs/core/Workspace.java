// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;

/** Stand-in: the workspace folder of the running core; the working directory until a tool names one. */
public class Workspace {
	private static File directory = new File(System.getProperty("user.dir"));

	public static File getDirectory() {
		return directory;
	}

	static void setDirectory(File dir) {
		directory = dir;
	}
}
