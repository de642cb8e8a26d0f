// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;

/** Stand-in: a teamwork project: its working copy and its shared copy on the server. */
public class TeamworkProjectInfo {
	private final String path;
	final File sharedCopy;

	TeamworkProjectInfo(String path, File sharedCopy) {
		this.path = path;
		this.sharedCopy = sharedCopy;
	}

	/** The working copy's path. */
	public String getPath() {
		return path;
	}
}
