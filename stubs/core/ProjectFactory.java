// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: creates projects. */
public class ProjectFactory {

	/** A new empty project with no file yet. */
	public static Project createProject() {
		return new Project(new v.Project(), null);
	}
}
