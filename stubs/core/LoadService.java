// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.HashMap;
import java.util.Map;

import v.MElement;

/** Stand-in: loads the models of diagram elements into memory and unloads them. */
public class LoadService {
	private final Map<DiagramElement, ModelElement> inMemory = new HashMap<>();

	/**
	 * The model of the element a diagram element shows (null when it shows none), with its children
	 * when withChildren is set; a retained model stays loaded after use.
	 */
	public ModelElement loadModel(DiagramElement e, boolean withChildren, boolean retain) {
		MElement element = e.shape.getElement();
		if (element == null) {
			return null;
		}
		ModelElement model = new ModelElement(element, retain);
		if (withChildren) {
			for (MElement child : element.getChildren()) {
				model.children.add(new ModelElement(child, retain));
			}
		}
		inMemory.put(e, model);
		return model;
	}

	public void unload(DiagramElement e) {
		inMemory.remove(e);
	}

	/** The one registry of services, shared with the publishing engine. */
	public ServiceRegistry getRegistry() {
		return ServiceRegistry.getInstance();
	}
}
