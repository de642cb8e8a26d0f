// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

/** Stand-in: writes the project's model elements as an XMI document. */
public class XmiExporter {

	/**
	 * @param versionCode 'a' XMI 1.0, 'c' 1.2, 'e' 2.1, 'f' 2.1 with the UML2 namespace
	 * @param encoding the document's encoding, UTF-8 when null
	 * @param nickname the name set to write names in (the "nickname.NAME" property of an element), or null
	 */
	public static void export(Project project, File file, char versionCode, String encoding, String nickname, int flags) throws Exception {
		String uml;
		switch (versionCode) {
		case 'a':
		case 'c':
			uml = null;
			break;
		case 'e':
			uml = "http://schema.omg.org/spec/UML/2.1";
			break;
		case 'f':
			uml = "http://www.eclipse.org/uml2/2.1.0/UML";
			break;
		default:
			throw new IllegalArgumentException("Unknown XMI type");
		}
		String enc = encoding == null ? "UTF-8" : encoding;
		try (OutputStream out = new FileOutputStream(file)) {
			XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, enc);
			w.writeStartDocument(enc, "1.0");
			if (uml == null) {
				w.writeStartElement("XMI");
				w.writeAttribute("xmi.version", versionCode == 'a' ? "1.0" : "1.2");
				w.writeNamespace("UML", "org.omg.xmi.namespace.UML");
				w.writeStartElement("XMI.content");
				w.writeStartElement("UML:Model");
				w.writeAttribute("name", project.getName());
				w.writeStartElement("UML:Namespace.ownedElement");
				for (MElement e : project.getElements()) {
					writeXmi1(w, e, nickname);
				}
				w.writeEndElement();
				w.writeEndElement();
				w.writeEndElement();
			}
			else {
				w.writeStartElement("xmi:XMI");
				w.writeNamespace("xmi", "http://schema.omg.org/spec/XMI/2.1");
				w.writeNamespace("uml", uml);
				w.writeAttribute("xmi:version", "2.1");
				w.writeStartElement("uml:Model");
				w.writeAttribute("name", project.getName());
				for (MElement e : project.getElements()) {
					writeXmi2(w, "packagedElement", e, nickname);
				}
				w.writeEndElement();
			}
			w.writeEndElement();
			w.writeEndDocument();
			w.close();
		}
	}

	private static String name(MElement e, String nickname) {
		String nick = nickname == null ? null : e.getProperty("nickname." + nickname);
		return nick != null ? nick : e.getName();
	}

	private static void writeXmi1(XMLStreamWriter w, MElement e, String nickname) throws Exception {
		w.writeStartElement("UML:" + e.getModelType());
		w.writeAttribute("xmi.id", e.getId());
		w.writeAttribute("name", name(e, nickname));
		if (e.isRelationship()) {
			w.writeAttribute("from", e.getFrom().getId());
			w.writeAttribute("to", e.getTo().getId());
		}
		if (!e.getChildren().isEmpty()) {
			w.writeStartElement("UML:Namespace.ownedElement");
			for (MElement c : e.getChildren()) {
				writeXmi1(w, c, nickname);
			}
			w.writeEndElement();
		}
		w.writeEndElement();
	}

	private static void writeXmi2(XMLStreamWriter w, String tag, MElement e, String nickname) throws Exception {
		w.writeStartElement(tag);
		w.writeAttribute("xmi:type", "uml:" + e.getModelType());
		w.writeAttribute("xmi:id", e.getId());
		w.writeAttribute("name", name(e, nickname));
		if (e.isRelationship()) {
			w.writeAttribute("source", e.getFrom().getId());
			w.writeAttribute("target", e.getTo().getId());
		}
		for (MElement c : e.getChildren()) {
			writeXmi2(w, "ownedMember", c, nickname);
		}
		w.writeEndElement();
	}
}
