// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: a project of the host, wrapping the model it holds. */
public class Project {
	private final v.Project model;

	public Project(v.Project model) {
		this.model = model;
	}

	public v.Project getModel() {
		return model;
	}

	/** The project whose model is open in the plug-in, or null. */
	public static Project getCurrent() {
		ProjectModel opened = SdeContext.getModel();
		return opened == null ? null : opened.getModel();
	}

	/** The active set of names; the stand-in's project file has none, so no nickname is active. */
	public Nickname getActiveNickname() {
		return null;
	}
}
