// Stand-in for the modeling tool's core platform (package v).
package v;

import java.awt.Component;
import java.io.File;

/** Stand-in: the destination of an XML export: a folder that gets project.xml and the diagram images. */
public class XmlExportWriter {
	final File folder;
	boolean exportLinks;

	/** Creates the folder. The component is the host's parent for its dialogs; the stand-in shows none. */
	public XmlExportWriter(File folder, Component parent) {
		this.folder = folder;
		folder.mkdirs();
	}

	/** Whether relationships go into the document. */
	public void setExportLinks(boolean exportLinks) {
		this.exportLinks = exportLinks;
	}
}
