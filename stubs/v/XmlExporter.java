// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Stand-in: exports a project, or the diagrams of a selection with the elements they show, as
 * project.xml in the writer's folder, with a PNG image of each diagram beside it. The full form
 * nests the elements as in the model, with their stereotypes, properties and tagged values.
 */
public class XmlExporter {

	public static void export(Project project, XmlExportWriter writer, XmlExportOptions options) throws Exception {
		XmlExportOptions.Settings s = options.getSettings();
		write(project, null, false, writer, options, s.getXmlWriter(), s.getPathResolver());
	}

	public static void export(DiagramSelection selection, XmlExportWriter writer, XmlExportOptions options) throws Exception {
		XmlExportOptions.Settings s = options.getSettings();
		write(selection.getProject(), selection.diagrams, false, writer, options, s.getXmlWriter(), s.getPathResolver());
	}

	/** Writes the whole project when selected is null, else the selected diagrams and the elements they show. */
	static void write(Project project, Diagram[] selected, boolean simple, XmlExportWriter writer, XmlExportOptions options,
			XmlWriter xml, PathResolver paths) throws Exception {
		Element root = xml.add(null, "project", "name", project == null ? null : project.getName(), "form", simple ? "simple" : "full");
		if (project != null) {
			Element model = simple ? root : xml.add(root, "model");
			for (MElement e : selected == null ? project.getElements() : shown(project, selected)) {
				writeElement(xml, model, e, simple, writer, options);
			}
			if (selected == null && options.getSettings().getModelOptions().includeReferencedModels) {
				for (String ref : project.getReferences()) {
					Project other = ProjectFile.load(new File(project.getFile().getAbsoluteFile().getParentFile(), ref));
					Element x = xml.add(root, "referencedProject", "file", ref, "name", other.getName());
					for (MElement e : other.getElements()) {
						writeElement(xml, x, e, simple, writer, options);
					}
				}
			}
			DiagramModel diagramModel = project.getDiagramModel();
			for (Diagram d : selected == null ? project.getDiagrams() : Arrays.asList(selected)) {
				Element x = xml.add(root, "diagram", "name", d.getName(), "type", d.getType(), "folder", simple ? null : d.getFolder());
				String image = paths.imagePath(d);
				if (options.includeElement(d) && diagramModel.writeImage(d, new File(writer.folder, image))) {
					x.setAttribute("image", image);
				}
				for (Diagram.Shape s : d.getShapes()) {
					int[] b = s.getBounds();
					xml.add(x, "shape", "element", s.getElement() == null ? null : s.getElement().getId(), "x", simple ? null : String.valueOf(b[0]),
							"y", simple ? null : String.valueOf(b[1]), "width", simple ? null : String.valueOf(b[2]), "height", simple ? null : String.valueOf(b[3]));
				}
			}
		}
		xml.save(new File(writer.folder, "project.xml"));
	}

	/** The elements the diagrams show (less those inside another of them), then the relationships between them. */
	private static List<MElement> shown(Project project, Diagram[] diagrams) {
		Set<MElement> elements = new LinkedHashSet<>();
		for (Diagram d : diagrams) {
			for (Diagram.Shape s : d.getShapes()) {
				if (s.getElement() != null) {
					elements.add(s.getElement());
				}
			}
		}
		List<MElement> all = new ArrayList<>();
		for (MElement e : elements) {
			e.collect(all);
		}
		List<MElement> result = new ArrayList<>();
		for (MElement e : elements) {
			MElement owner = e.getParentElement();
			while (owner != null && !elements.contains(owner)) {
				owner = owner.getParentElement();
			}
			if (owner == null) {
				result.add(e);
			}
		}
		for (MElement e : project.getAllElements()) {
			if (e.isRelationship() && !all.contains(e) && all.contains(e.getFrom()) && all.contains(e.getTo())) {
				result.add(e);
			}
		}
		return result;
	}

	private static void writeElement(XmlWriter xml, Element parent, MElement e, boolean simple, XmlExportWriter writer, XmlExportOptions options) {
		if (e.isRelationship()) {
			if (writer.exportLinks && !skip(options, e.getFrom(), LinkDirection.OUT) && !skip(options, e.getTo(), LinkDirection.IN)) {
				xml.add(parent, "link", "id", e.getId(), "type", e.getModelType(), "name", e.getName(), "from", e.getFrom().getId(), "to", e.getTo().getId());
			}
			return;
		}
		MElement owner = e.getParentElement();
		Element x = xml.add(parent, "element", "id", e.getId(), "type", e.getModelType(), "name", e.getName(),
				"parent", simple && owner != null ? owner.getId() : null,
				"stereotypes", simple || e.getStereotypes().isEmpty() ? null : String.join(",", e.getStereotypes()));
		if (!simple) {
			values(xml, x, "property", e.getProperties());
			values(xml, x, "taggedValue", e.getTaggedValues());
		}
		for (MElement c : e.getChildren()) {
			writeElement(xml, simple ? parent : x, c, simple, writer, options);
		}
	}

	private static boolean skip(XmlExportOptions options, MElement end, LinkDirection direction) {
		return end instanceof ModelClass && options.skipLink((ModelClass) end, direction);
	}

	private static void values(XmlWriter xml, Element x, String tag, Map<String, ?> values) {
		for (Map.Entry<String, ?> v : values.entrySet()) {
			xml.add(x, tag, "name", v.getKey(), "value", String.valueOf(v.getValue()));
		}
	}
}
