// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.core.resources.IProject;

/** Stand-in: the model of an Eclipse project, opened from the project's model file. */
public class ProjectModel {
	private final IProject project;
	private final Project model;

	public ProjectModel(IProject project, Project model) {
		this.project = project;
		this.model = model;
	}

	public IProject getProject() {
		return project;
	}

	public Project getModel() {
		return model;
	}
}
