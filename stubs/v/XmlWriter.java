// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Stand-in: builds one XML document and writes it to a file. */
public class XmlWriter {
	private final Document doc;

	XmlWriter() {
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Adds an element (the document's root when parent is null) with the attributes whose values are not null. */
	Element add(Node parent, String tag, String... attributes) {
		Element x = doc.createElement(tag);
		for (int i = 0; i < attributes.length; i += 2) {
			if (attributes[i + 1] != null) {
				x.setAttribute(attributes[i], attributes[i + 1]);
			}
		}
		(parent == null ? doc : parent).appendChild(x);
		return x;
	}

	void save(File file) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.transform(new DOMSource(doc), new StreamResult(file));
	}
}
