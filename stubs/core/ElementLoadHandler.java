// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: what a {@link DiagramLoader} does with each element it visits. */
public interface ElementLoadHandler {

	ModelElement loadElement(DiagramElement element);

	boolean skipChild(DiagramElement element, ModelElement child);

	void handleResult(DiagramElement element, ModelElement model);
}
