// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: gives the diagram model the views of its diagrams when it draws them. */
public interface ViewProvider {
	DiagramView createView(Diagram diagram);

	boolean skipChild(Diagram diagram, DiagramView view);

	void finish(Diagram diagram, DiagramView view);
}
