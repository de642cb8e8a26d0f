// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in: reads and writes the stand-in's own plain XML project file:
 * <pre>
 * &lt;project name="..."&gt;
 *   &lt;reference file="other.xml"/&gt;
 *   &lt;nickname name="..."/&gt;
 *   &lt;element type="Package|Class|Attribute|..." id="..." name="..." stereotypes="a,b"
 *            [from="id" to="id" for a relationship]&gt;
 *     &lt;property name="..." value="..."/&gt;  &lt;taggedValue name="..." value="..."/&gt;
 *     &lt;property name="type" ref="id"/&gt;  (a property whose value is an element, or a list: ref="id id")
 *     &lt;element .../&gt;
 *   &lt;/element&gt;
 *   &lt;diagram name="..." type="ClassDiagram" folder="..."&gt;
 *     &lt;shape element="id" x="10" y="10" width="100" height="60"/&gt;
 *   &lt;/diagram&gt;
 * &lt;/project&gt;
 * </pre>
 * A diagram of type "ReportDiagram" is a report diagram (a {@link ReportDiagram}); its shapes name the
 * elements it reports on, and it lies in the "ReportDiagram" folder unless it names another.
 * A generalization goes from the general class to the specific one. An association's ends are its
 * children of type AssociationEnd (name = role; properties such as multiplicity), the from end first.
 * A Constraint is a relationship with an "expression" property; a Parameter of an operation has a
 * "direction" (in, out, inout).
 * A nickname is a named set of alternative names: an element's name in the nickname NAME is its
 * property "nickname.NAME" (its own name where it has none).
 */
public class ProjectFile {

	public static Project load(File file) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		Element root = doc.getDocumentElement();
		if (!"project".equals(root.getTagName())) {
			throw new IllegalArgumentException(file + " is not a project file");
		}
		Project project = new Project();
		project.file = file;
		project.name = root.hasAttribute("name") ? root.getAttribute("name") : file.getName();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element x = (Element) n;
				if ("element".equals(x.getTagName())) {
					project.addElement(readElement(x));
				}
				else if ("reference".equals(x.getTagName())) {
					project.references.add(x.getAttribute("file"));
				}
				else if ("nickname".equals(x.getTagName())) {
					project.nicknames.add(x.getAttribute("name"));
				}
			}
		}
		for (MElement e : project.getAllElements()) {
			if (e.isRelationship()) {
				e.from = project.getElement(e.fromId);
				e.to = project.getElement(e.toId);
				if (e.from == null || e.to == null) {
					throw new IllegalArgumentException("Relationship " + e.id + " names an unknown element");
				}
				e.from.fromRelationships.add(e);
				e.to.toRelationships.add(e);
			}
			for (Map.Entry<String, Object> p : e.props.entrySet()) {
				if (p.getValue() instanceof Ref) {
					List<MElement> values = new ArrayList<>();
					for (String id : ((Ref) p.getValue()).id.trim().split("\\s+")) {
						values.add(project.getElement(id));
					}
					p.setValue(values.size() == 1 ? values.get(0) : values);
				}
			}
		}
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "diagram".equals(((Element) n).getTagName())) {
				project.diagrams.add(readDiagram(project, (Element) n));
			}
		}
		return project;
	}

	private static MElement readElement(Element x) {
		MElement e = MElement.create(x.getAttribute("type"));
		e.id = x.hasAttribute("id") ? x.getAttribute("id") : null;
		e.name = x.getAttribute("name");
		e.fromId = x.hasAttribute("from") ? x.getAttribute("from") : null;
		e.toId = x.hasAttribute("to") ? x.getAttribute("to") : null;
		for (String s : x.getAttribute("stereotypes").split(",")) {
			if (!s.isBlank()) {
				e.stereotypes.add(s.trim());
			}
		}
		for (Node n = x.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element c = (Element) n;
				switch (c.getTagName()) {
				case "element":
					e.addChild(readElement(c));
					break;
				case "property":
					e.props.put(c.getAttribute("name"), c.hasAttribute("ref") ? new Ref(c.getAttribute("ref"))
						: c.hasAttribute("value") ? c.getAttribute("value") : c.getTextContent());
					break;
				case "taggedValue":
					e.taggedValues.put(c.getAttribute("name"), c.getAttribute("value"));
					break;
				default:
					break;
				}
			}
		}
		return e;
	}

	private static Diagram readDiagram(Project project, Element x) {
		Diagram d = "ReportDiagram".equals(x.getAttribute("type")) ? new ReportDiagram() : new Diagram();
		d.project = project;
		d.name = x.getAttribute("name");
		d.type = x.getAttribute("type");
		d.folder = x.hasAttribute("folder") ? x.getAttribute("folder") : d.type;
		for (Node n = x.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "shape".equals(((Element) n).getTagName())) {
				Element s = (Element) n;
				Diagram.Shape shape = new Diagram.Shape();
				shape.element = project.getElement(s.getAttribute("element"));
				shape.x = intAttribute(s, "x", 0);
				shape.y = intAttribute(s, "y", 0);
				shape.width = intAttribute(s, "width", 100);
				shape.height = intAttribute(s, "height", 60);
				d.shapes.add(shape);
			}
		}
		return d;
	}

	private static int intAttribute(Element x, String attribute, int defaultValue) {
		return x.hasAttribute(attribute) ? Integer.parseInt(x.getAttribute(attribute)) : defaultValue;
	}

	public static void save(Project project, File file) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("project");
		root.setAttribute("name", project.name);
		doc.appendChild(root);
		for (String r : project.references) {
			Element x = doc.createElement("reference");
			x.setAttribute("file", r);
			root.appendChild(x);
		}
		for (String n : project.nicknames) {
			Element x = doc.createElement("nickname");
			x.setAttribute("name", n);
			root.appendChild(x);
		}
		for (MElement e : project.elements) {
			root.appendChild(writeElement(doc, e));
		}
		for (Diagram d : project.diagrams) {
			Element x = doc.createElement("diagram");
			x.setAttribute("name", d.name);
			x.setAttribute("type", d.type);
			x.setAttribute("folder", d.folder);
			for (Diagram.Shape s : d.shapes) {
				Element sx = doc.createElement("shape");
				if (s.element != null) {
					sx.setAttribute("element", s.element.id);
				}
				sx.setAttribute("x", String.valueOf(s.x));
				sx.setAttribute("y", String.valueOf(s.y));
				sx.setAttribute("width", String.valueOf(s.width));
				sx.setAttribute("height", String.valueOf(s.height));
				x.appendChild(sx);
			}
			root.appendChild(x);
		}
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.transform(new DOMSource(doc), new StreamResult(file));
		project.file = file;
	}

	private static Element writeElement(Document doc, MElement e) {
		Element x = doc.createElement("element");
		x.setAttribute("type", e.type);
		if (e.id != null) {
			x.setAttribute("id", e.id);
		}
		x.setAttribute("name", e.name == null ? "" : e.name);
		if (!e.stereotypes.isEmpty()) {
			x.setAttribute("stereotypes", String.join(",", e.stereotypes));
		}
		if (e.fromId != null) {
			x.setAttribute("from", e.fromId);
			x.setAttribute("to", e.toId);
		}
		writeValues(doc, x, "property", e.props);
		writeValues(doc, x, "taggedValue", e.taggedValues);
		for (MElement c : (List<MElement>) e.children) {
			x.appendChild(writeElement(doc, c));
		}
		return x;
	}

	private static void writeValues(Document doc, Element x, String tag, Map<String, ?> values) {
		for (Map.Entry<String, ?> v : values.entrySet()) {
			Element p = doc.createElement(tag);
			p.setAttribute("name", v.getKey());
			if (v.getValue() instanceof MElement) {
				p.setAttribute("ref", ((MElement) v.getValue()).id);
			}
			else if (v.getValue() instanceof List) {
				StringBuilder ids = new StringBuilder();
				for (Object e : (List<?>) v.getValue()) {
					ids.append(ids.length() == 0 ? "" : " ").append(((MElement) e).id);
				}
				p.setAttribute("ref", ids.toString());
			}
			else {
				p.setAttribute("value", String.valueOf(v.getValue()));
			}
			x.appendChild(p);
		}
	}

	/** A property value naming an element, until the file is read. */
	private static class Ref {
		final String id;

		Ref(String id) {
			this.id = id;
		}
	}
}
