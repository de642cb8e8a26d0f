// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in: a folder of the diagram model (the diagrams of one folder name in the project file). */
public class DiagramFolder {
	final List<Diagram> diagrams = new ArrayList<>();

	public Iterator<Diagram> diagramIterator() {
		return diagrams.iterator();
	}
}
