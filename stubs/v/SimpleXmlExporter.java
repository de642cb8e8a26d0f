// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: exports the simple XML form: every element at one level, naming its parent. */
public class SimpleXmlExporter {
	private final XmlWriter xml;
	private final PathResolver paths;
	private final XmlExportOptions options;

	public SimpleXmlExporter(XmlWriter xml, PathResolver paths, XmlExportOptions options) {
		this.xml = xml;
		this.paths = paths;
		this.options = options;
	}

	public void export(Project project, XmlExportWriter writer) throws Exception {
		XmlExporter.write(project, null, true, writer, options, xml, paths);
	}

	public void export(DiagramSelection selection, XmlExportWriter writer) throws Exception {
		XmlExporter.write(selection.getProject(), selection.diagrams, true, writer, options, xml, paths);
	}
}
