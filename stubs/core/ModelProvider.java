// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.core.resources.IProject;

/** Stand-in: the teamwork side of the modeling core. Its commands show a plain message for now. */
public class ModelProvider {
	private IProject project;
	private boolean initialized;

	public void initialize() {
		initialized = true;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	private void command(String name) {
		String on = project == null ? "no project" : "project " + project.getName();
		String state = initialized ? "" : ", the modeling core is not started";
		SdeContext.getNotifier().showMessage(name, name + " (" + on + state + "): not carried out by the stand-in", 0, 0);
	}

	public void branchProject() {
		command("Branch");
	}

	public void commitProject() {
		command("Commit");
	}

	public void mergeProject() {
		command("Merge");
	}

	public void revertProject() {
		command("Revert");
	}

	public void switchProject() {
		command("Switch");
	}

	public void tagProject() {
		command("Tag");
	}

	public void updateProject() {
		command("Update");
	}

	public void openTeamworkClient() {
		command("Open teamwork client");
	}

	public void selectProject(IProject selected) {
		setProject(selected);
	}
}
