// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import v.CommandLineSupport;

/** Stand-in: the core's support for its command-line tools. */
public class CommandLine {

	/** As {@link CommandLineSupport#parseArguments}: "-key value" under "key", a flag as "true". */
	public static Properties parseArguments(String[] args) {
		return CommandLineSupport.parseArguments(args);
	}

	/** Starts the core for a tool: the "workspace" argument, when given, is the workspace folder. */
	public static void init(Properties args) {
		String workspace = args.getProperty("workspace");
		if (workspace != null) {
			Workspace.setDirectory(new File(workspace));
		}
	}

	/** The project of a file, or null (after saying why). */
	public static Project loadProject(File file) {
		return openProject(file, false);
	}

	/** As {@link #loadProject}; with create, a missing file gives a new empty project of that file. */
	public static Project openProject(File file, boolean create) {
		if (create && !file.exists()) {
			v.Project model = new v.Project();
			model.setName(file.getName().replaceFirst("\\.xml$", ""));
			return new Project(model, file);
		}
		v.Project model = (v.Project) CommandLineSupport.openProject(file);
		return model == null ? null : new Project(model, file);
	}

	/** The core stops here; the stand-in has nothing to stop. */
	public static void shutdown() {
	}

	/** An XML file read without fetching its DTD (mapping files name one on the web). */
	static Document readXml(File file) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return f.newDocumentBuilder().parse(file);
		}
		catch (Exception e) {
			throw new IllegalArgumentException("Cannot read " + file + ": " + e.getMessage(), e);
		}
	}
}
