// Stand-in for the modeling tool's core platform (package core).
package core;

import v.MElement;

/** Stand-in: fills a model mapping with a project's packages and classes. */
public class MappingCollector {
	private final ModelMapping mapping;

	public MappingCollector(ModelMapping mapping) {
		this.mapping = mapping;
	}

	public void collect(Project project) {
		for (MElement e : project.getModel().getElements()) {
			collect(e, "");
		}
	}

	private void collect(MElement e, String prefix) {
		String name = prefix + e.getName();
		if ("Class".equals(e.getModelType())) {
			mapping.classes.put(name, e);
		}
		else if ("Package".equals(e.getModelType())) {
			mapping.packages.put(name, e);
			for (MElement child : e.getChildren()) {
				collect(child, name + ".");
			}
		}
	}
}
