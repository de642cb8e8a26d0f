// Stand-in for the modeling tool's core platform (package v). The host renders a diagram in its
// view; the stand-in's view draws the blank placeholder image of the diagram image export.
package v;

import java.io.File;

/** Stand-in: the opened view of a diagram. */
public class DiagramView {
	private final Diagram diagram;
	boolean deleted;

	DiagramView(Diagram diagram) {
		this.diagram = diagram;
	}

	/** True once the view was released. */
	public boolean isDeleted() {
		return deleted;
	}

	void writeImage(File file) throws Exception {
		DiagramImageExporter.write(diagram.getSize(), "png", file);
	}
}
