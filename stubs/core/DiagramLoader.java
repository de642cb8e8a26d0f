// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.ArrayList;
import java.util.List;

import v.Diagram;

/**
 * Stand-in: visits every element shown on a project's diagrams. The handler loads each element's
 * model, may skip some of its children and gets the result; the models loaded are recorded per
 * diagram in the diagram manager, which is what gets published.
 */
public class DiagramLoader {
	private final ElementLoadHandler handler;

	public DiagramLoader(ElementLoadHandler handler) {
		this.handler = handler;
	}

	void visit(DiagramManager manager) {
		for (Diagram d : manager.project.getModel().getDiagrams()) {
			List<ModelElement> models = new ArrayList<>();
			for (Diagram.Shape shape : d.getShapes()) {
				DiagramElement e = new DiagramElement(shape);
				ModelElement model = handler.loadElement(e);
				if (model != null) {
					model.children.removeIf(child -> handler.skipChild(e, child));
					models.add(model);
				}
				handler.handleResult(e, model);
			}
			manager.loaded.put(d, models);
		}
	}
}
