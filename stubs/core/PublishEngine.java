// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.util.List;
import java.util.Map;

import v.Diagram;

/**
 * Stand-in: publishes a project as a plain HTML site: an index of the diagrams of the project and
 * of its referenced projects, and a page per diagram listing the elements loaded for it. It writes
 * through the report writer registered in the {@link ServiceRegistry}, for a project whose storage
 * a registered storage manager holds open.
 */
public class PublishEngine {

	/** Writes the site into the folder out, or, when out names an .html file, with that file as the index. */
	public static void publish(Project project, String out) throws Exception {
		ServiceRegistry registry = ServiceRegistry.getInstance();
		ReportWriter writer = registry.getReportWriter();
		if (writer == null) {
			throw new IllegalStateException("No report writer registered");
		}
		if (registry.getStorageManager(project.getStorage()) == null) {
			throw new IllegalStateException("The storage of project " + project.getName() + " is not open");
		}
		File index = new File(out).getAbsoluteFile();
		if (!index.getName().matches("(?i).*\\.html?")) {
			index.mkdirs();
			index = new File(index, "index.html");
		}
		File folder = index.getParentFile();
		StringBuilder body = new StringBuilder();
		publish(project, folder, writer, body);
		ReferenceList references = project.getReferenceList(false);
		if (references != null) {
			for (ProjectReference r : references.getReferences()) {
				publish(r.resolve(project), folder, writer, body);
			}
		}
		writer.write(index, project.getName(), body.toString());
		System.out.println("Published " + index);
	}

	/** Writes the pages of a project's loaded diagrams and adds its section to the index. */
	private static void publish(Project project, File folder, ReportWriter writer, StringBuilder index) throws Exception {
		index.append("<h2>").append(ReportFormat.escape(project.getName())).append("</h2>\n<ul>\n");
		for (Map.Entry<Diagram, List<ModelElement>> d : project.getDiagramManager().loaded.entrySet()) {
			String page = (project.getName() + "-" + d.getKey().getName()).replaceAll("[^A-Za-z0-9_-]", "_") + ".html";
			StringBuilder rows = new StringBuilder("<table>\n<tr><th>Element</th><th>Type</th><th>Contents</th></tr>\n");
			for (ModelElement m : d.getValue()) {
				StringBuilder contents = new StringBuilder();
				for (ModelElement c : m.children) {
					contents.append(contents.length() == 0 ? "" : ", ").append(c.element.getName());
					String type = c.element.getProperty("type");
					contents.append(type == null ? "" : " : " + type);
				}
				rows.append("<tr><td>").append(ReportFormat.escape(m.element.getName())).append("</td><td>")
						.append(ReportFormat.escape(m.element.getModelType())).append("</td><td>")
						.append(ReportFormat.escape(contents.toString())).append("</td></tr>\n");
			}
			writer.write(new File(folder, page), d.getKey().getName(), rows.append("</table>\n").toString());
			index.append("<li><a href=\"").append(page).append("\">").append(ReportFormat.escape(d.getKey().getName()))
					.append("</a> (").append(ReportFormat.escape(d.getKey().getType())).append(")</li>\n");
		}
		index.append("</ul>\n");
	}
}
