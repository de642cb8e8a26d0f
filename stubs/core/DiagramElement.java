// Stand-in for the modeling tool's core platform (package core).
package core;

import v.Diagram;

/** Stand-in: an element as shown on a diagram (a shape of the project file). */
public class DiagramElement {
	final Diagram.Shape shape;

	DiagramElement(Diagram.Shape shape) {
		this.shape = shape;
	}
}
