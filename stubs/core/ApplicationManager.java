// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the application: the project it has open. */
public class ApplicationManager {
	private static final ApplicationManager instance = new ApplicationManager();

	public static ApplicationManager getInstance() {
		return instance;
	}

	/** The project whose model is open in the plug-in, or null. */
	public ModelProject getCurrentProject() {
		Project current = Project.getCurrent();
		return current == null ? null : new ModelProject();
	}
}
