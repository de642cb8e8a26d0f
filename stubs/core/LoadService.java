// Stand-in for the modeling tool's core platform (package core).
package core;

import v.MElement;

/**
 * Stand-in: loads the models of diagram elements. The stand-in's models are views of the project
 * already in memory, so unloading has nothing to free.
 */
public class LoadService {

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
		return model;
	}

	public void unload(DiagramElement e) {
	}

	/** The one registry of services, shared with the publishing engine. */
	public ServiceRegistry getRegistry() {
		return ServiceRegistry.getInstance();
	}
}
