// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;

/**
 * Stand-in: an open session on a project's data source (its project file); the stand-in's project
 * is already in memory, so there is nothing to hold open.
 */
public class ProjectSession {

	public ProjectSession(File dataSource) {
	}

	public void close() {
	}
}
