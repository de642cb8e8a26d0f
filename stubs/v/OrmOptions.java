// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: the options of an ORM generation on a project. */
public class OrmOptions {
	public static final int CREATE = 0, UPDATE = 1, DROP_AND_CREATE = 2, DROP = 3;

	private final Project project;
	private int databaseMode = CREATE;

	OrmOptions(Project project) {
		this.project = project;
	}

	public int getDatabaseMode() {
		return databaseMode;
	}

	public void setDatabaseMode(int databaseMode) {
		this.databaseMode = databaseMode;
	}

	/** The classes with stereotype ORM-Persistable. */
	public ModelClass[] getPersistableClasses() {
		List<ModelClass> classes = new ArrayList<>();
		for (MElement e : project.getAllElements()) {
			if (e instanceof ModelClass && e.hasStereotype("ORM-Persistable")) {
				classes.add((ModelClass) e);
			}
		}
		return classes.toArray(new ModelClass[0]);
	}
}
