// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/** Stand-in: the models opened so far, by Eclipse project. */
public class ModelStore {
	private final Map<IProject, ProjectModel> models = new HashMap<>();

	public synchronized void put(IProject project, ProjectModel model) {
		models.put(project, model);
	}
}
