// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the application's view of an open project: its nicknames. */
public class ModelProject {
	private final Project project;

	ModelProject(Project project) {
		this.project = project;
	}

	public NicknameManager getNicknameManager() {
		return new NicknameManager();
	}

	/** Stand-in: the project's nicknames, as its project file names them. */
	public class NicknameManager {
		public String[] getNicknames() {
			return project.getModel().getNicknames().toArray(new String[0]);
		}
	}
}
