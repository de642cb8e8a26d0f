// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import v.Diagram;

/** Stand-in: the diagrams of a project, with the models that a diagram loader loaded for each. */
public class DiagramManager {
	final Project project;
	final Map<Diagram, List<ModelElement>> loaded = new LinkedHashMap<>();

	DiagramManager(Project project) {
		this.project = project;
	}

	/** Lets the loader visit every diagram of the project. */
	public void accept(DiagramLoader loader) {
		loader.visit(this);
	}
}
