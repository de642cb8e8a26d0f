// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in: a project's diagrams by folder, and the listeners that provide their views. */
public class DiagramModel {
	private final Map<String, DiagramFolder> folders = new LinkedHashMap<>();
	private final List<ModelListener> listeners = new ArrayList<>();

	DiagramModel(Project project) {
		for (Diagram d : project.getDiagrams()) {
			folders.computeIfAbsent(d.getFolder(), f -> new DiagramFolder()).diagrams.add(d);
		}
	}

	public Iterator<DiagramFolder> folderIterator() {
		return folders.values().iterator();
	}

	/** The folder of that name; an empty one when the project has no diagram in it. */
	public DiagramFolder getFolder(String name) {
		DiagramFolder folder = folders.get(name);
		return folder != null ? folder : new DiagramFolder();
	}

	public void addListener(ModelListener listener) {
		listeners.add(listener);
	}

	/**
	 * Draws a diagram's image through the first registered view provider that gives a view, then
	 * lets the provider finish the view; false when no provider gives one.
	 */
	boolean writeImage(Diagram diagram, File file) throws Exception {
		for (ModelListener listener : listeners) {
			if (listener instanceof ViewProviderAdapter) {
				ViewProvider provider = ((ViewProviderAdapter) listener).provider;
				DiagramView view = provider.createView(diagram);
				if (view != null) {
					try {
						view.writeImage(file);
					}
					finally {
						provider.finish(diagram, view);
					}
					return true;
				}
			}
		}
		return false;
	}
}
