// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;

/** Stand-in: a referenced project, named by its file (relative to the referencing project's folder). */
public class ProjectReference {
	private final String path;
	private Project project;

	ProjectReference(String path) {
		this.path = path;
	}

	/** Opens the referenced project once; later calls give the same project. */
	public Project resolve(Project owner) {
		if (project == null) {
			File file = new File(path);
			if (!file.isAbsolute() && owner.getFile() != null) {
				file = new File(owner.getFile().getAbsoluteFile().getParentFile(), path);
			}
			project = CommandLine.loadProject(file);
			if (project == null) {
				throw new IllegalStateException("Cannot open referenced project " + file);
			}
		}
		return project;
	}
}
