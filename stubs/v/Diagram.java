// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: a diagram of the project file, with the shapes of the elements it shows. */
public class Diagram {
	String name;
	String type;
	String folder;
	Project project;
	final List<Shape> shapes = new ArrayList<>();

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getFolder() {
		return folder;
	}

	public List<Shape> getShapes() {
		return shapes;
	}

	/** Shows an element in a new shape, placed after the others in rows of four. */
	public void addShape(MElement element) {
		Shape s = new Shape();
		s.element = element;
		s.x = 20 + shapes.size() % 4 * 160;
		s.y = 20 + shapes.size() / 4 * 100;
		s.width = 120;
		s.height = 60;
		shapes.add(s);
	}

	/** The width and height that hold every shape, with a margin; 100 x 100 for an empty diagram. */
	public int[] getSize() {
		int w = 100, h = 100;
		for (Shape s : shapes) {
			w = Math.max(w, s.x + s.width + 20);
			h = Math.max(h, s.y + s.height + 20);
		}
		return new int[] { w, h };
	}

	/** A shape of an element on the diagram. */
	public static class Shape {
		MElement element;
		int x, y, width, height;

		public MElement getElement() {
			return element;
		}

		public int[] getBounds() {
			return new int[] { x, y, width, height };
		}
	}
}
