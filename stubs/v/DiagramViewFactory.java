// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.HashMap;
import java.util.Map;

/** Stand-in: opens and releases the views of diagrams. */
public class DiagramViewFactory {
	private final ViewContext context = new ViewContext();
	private final Map<Diagram, DiagramView> views = new HashMap<>();

	/** The diagram's open view, opened when it has none; the host's two flags change nothing here. */
	public DiagramView createView(Diagram diagram, boolean load, boolean editable) {
		return views.computeIfAbsent(diagram, DiagramView::new);
	}

	public void release(Diagram diagram) {
		DiagramView view = views.remove(diagram);
		if (view != null) {
			view.deleted = true;
		}
	}

	public Object getContext() {
		return context;
	}
}
