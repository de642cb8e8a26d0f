// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in: an opened project: its model elements, diagrams and referenced projects. It is also the
 * model repository the code generators read.
 */
public class Project implements bckj, bage {
	File file;
	String name;
	final List<MElement> elements = new ArrayList<>();
	final List<Diagram> diagrams = new ArrayList<>();
	final List<String> references = new ArrayList<>();
	final List<String> nicknames = new ArrayList<>();
	final Map<String, MElement> byId = new LinkedHashMap<>();
	private DiagramModel diagramModel;

	public File getFile() {
		return file;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The elements at the top of the model tree. */
	public List<MElement> getElements() {
		return elements;
	}

	public void addElement(MElement element) {
		elements.add(element);
		List<MElement> all = new ArrayList<>();
		element.collect(all);
		for (MElement e : all) {
			// a generated id starts with "_", so that it meets no id written in a project file
			for (int n = byId.size() + 1; e.id == null || byId.containsKey(e.id) && byId.get(e.id) != e; n++) {
				e.id = "_" + n;
			}
			byId.put(e.id, e);
			e.project = this;
		}
	}

	/** Every element of the model, depth first. */
	public List<MElement> getAllElements() {
		List<MElement> all = new ArrayList<>();
		for (MElement e : elements) {
			e.collect(all);
		}
		return all;
	}

	public MElement getElement(String id) {
		return byId.get(id);
	}

	public List<Diagram> getDiagrams() {
		return diagrams;
	}

	public Diagram getDiagram(String diagramName) {
		for (Diagram d : diagrams) {
			if (d.name.equals(diagramName)) {
				return d;
			}
		}
		return null;
	}

	/** Adds an empty diagram (a {@link ReportDiagram} for the type "ReportDiagram") in the folder of its type. */
	public Diagram addDiagram(String diagramName, String type) {
		Diagram d = "ReportDiagram".equals(type) ? new ReportDiagram() : new Diagram();
		d.project = this;
		d.name = diagramName;
		d.type = type;
		d.folder = type;
		diagrams.add(d);
		diagramModel = null;
		return d;
	}

	/** The names of the project's nicknames (see {@link ProjectFile}). */
	public List<String> getNicknames() {
		return nicknames;
	}

	/** The referenced project files, as written in the project file (relative to its folder). */
	public List<String> getReferences() {
		return references;
	}

	/** The diagrams by folder. */
	public DiagramModel getDiagramModel() {
		if (diagramModel == null) {
			diagramModel = new DiagramModel(this);
		}
		return diagramModel;
	}

	/** Where the project is stored: its project file. */
	public File getDataSource() {
		return file;
	}

	public bage m() {
		return this;
	}

	public Iterator childIterator() {
		return elements.iterator();
	}

	/** The stand-in opens no linked projects. */
	public boolean es() {
		return false;
	}

	public String dM() {
		return name;
	}
}
