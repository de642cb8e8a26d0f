/*
 * Exports report diagrams of a project to PDF, Word or HTML files from the command line. After the
 * edition check it opens the project and matches each display name in the "ReportDiagram" folder
 * against the requested wildcard patterns, printing the patterns that matched nothing. It then
 * adds a view provider to the diagram model, registers library and project sessions with the view
 * factory's context, and exports each matched diagram into the output directory. A hidden window
 * supplies a root pane when a display is available. The command ends with System.exit(0).
 */
package com.vp.cmd;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.swing.JWindow;

import v.ApplicationContext;
import v.CommandLineSupport;
import v.Diagram;
import v.DiagramModel;
import v.DiagramView;
import v.DiagramViewFactory;
import v.EditionFeatures;
import v.ErrorHandler;
import v.LibraryHandler;
import v.LibrarySession;
import v.Project;
import v.ProjectSession;
import v.ReportDiagram;
import v.ReportExporter;
import v.ViewContext;
import v.ViewProvider;
import v.ViewProviderAdapter;

public class ExportReportDiagram {
	public static void main(String[] args) {
		new ExportReportDiagram().exportReportDiagram(args);
	}
	
	/**
	 * Shared view factory: the view provider creates and releases views through it, and its
	 * context receives the sessions registered before export.
	 */
	DiagramViewFactory exporter = new DiagramViewFactory();
	
	private void exportReportDiagram(String[] args) {
		Properties p = CommandLineSupport.parseArguments(args);
		CommandLineSupport.initialize(p);
		
		if (!EditionFeatures.reportDiagramExport) {
			System.out.println("Feature not supported by current edition");
			
			return;
		}
		
		String projectName = p.getProperty("project");
		String outDir = p.getProperty("out");
		String type = p.getProperty("type");
		Object diagramList = p.get("diagram");
		
		// All four options are required here; type has no default.
		if (projectName != null && outDir != null && type != null && diagramList != null) {
			Project project = (Project) CommandLineSupport.openProject(new File(projectName));
			
			if (project != null) {
				String[] diagrams = null;
				
				if (diagramList instanceof String[]) {
					diagrams = (String[]) diagramList;
				}
				else {
					String diagramName = (String) diagramList;
					if (!diagramName.startsWith("@")) {
						diagrams = new String[] { diagramName };
					}
					else {
						diagrams = CommandLineSupport.readList(diagramName.substring(1));
					}
				}
				
				DiagramModel model = (DiagramModel) project.getDiagramModel();
				
				int size = diagrams.length;
				
				// Collects the matched Diagram objects in folder iteration order; 80 is only the
				// initial capacity.
				ArrayList dgs = new ArrayList(80);
				
				// Starts as a copy of the requested patterns; a pattern is removed once it matches
				// a diagram, so whatever remains is reported as not found.
				ArrayList list = new ArrayList(size);
				for (int i = 0; i < size; i++) {
					list.add(diagrams[i]);
				}
				
				boolean nameChanged = false;
				
				// find all diagram
				Diagram de = null;
				boolean foundDg = false;
				Iterator it = model.getFolder("ReportDiagram").diagramIterator();
				if (it != null) {
					while (it.hasNext()) {
						de = (Diagram) it.next();
						String dgName = de.getDisplayName();
						foundDg = false;
						// The loop stops at the first pattern that matches this diagram, so each
						// diagram is added to dgs at most once.
						for (int i = 0; !foundDg && i < size; i++) {
							String diagramName = diagrams[i];
							
							// turn the wildcard name into a case-insensitive regular expression
							String origName = diagramName;
							// Backslash, dollar, pipe and caret are escaped before the anchors are
							// added, so the "^" and "$" added next keep their regex meaning.
							diagramName = diagramName.replaceAll("[\\\\]", "\\\\\\\\").replaceAll("[\\$]", "\\\\\\$")
									.replaceAll("[\\|]", "\\\\\\|").replaceAll("[\\^]", "\\\\^");
							
							// A leading "*" drops the start anchor and a trailing "*" drops the
							// end anchor; "Sales" becomes "^Sales$" and "*Sales" becomes "Sales$".
							if (!diagramName.startsWith("*")) {
								diagramName = new StringBuffer("^").append(diagramName).toString();
							}
							else {
								diagramName = diagramName.substring(1);
							}
							
							if (!diagramName.endsWith("*")) {
								diagramName = new StringBuffer(diagramName).append('$').toString();
							}
							else {
								diagramName = diagramName.substring(0, diagramName.length() - 1);
							}
							
							// The remaining metacharacters are escaped, then "?" becomes any one
							// character and an inner "*" any run; "Q?.v*1" ends up as
							// "^Q.\.v.*1$".
							diagramName = diagramName.replaceAll("[\\{]", "\\\\{").replaceAll("[\\+]", "\\\\+")
									.replaceAll("[\\.]", "\\\\.").replaceAll("[\\(]", "\\\\(").replaceAll("[\\)]", "\\\\)")
									.replaceAll("[\\[]", "\\\\[").replaceAll("[?]", ".").replaceAll("[*]", ".*");
							
							// (?is) makes the match case-insensitive with dot matching newlines;
							// find lets an unanchored side match anywhere in the display name.
							if (Pattern.compile(new StringBuffer("(?is)").append(diagramName).toString()).matcher(dgName).find()) {
								foundDg = true;
								list.remove(origName);
								
								if (!nameChanged) {
									nameChanged = !dgName.equals(origName);
								}
							}
						}
						
						if (foundDg) {
							dgs.add(de);
						}
					}
				}
				
				it = list.iterator();
				while (it.hasNext()) {
					// Patterns that matched nothing are only reported; export goes on with the
					// diagrams that did match.
					System.out.println(new StringBuffer("Diagram \"").append((String) it.next()).append("\" not found.").toString());
				}
				
				// Views are created through the shared factory and released in finish only when a
				// view exists and is not deleted; no child is ever skipped.
				model.addListener(new ViewProviderAdapter(new ViewProvider() {
					public DiagramView createView(Diagram element) {
						return exporter.createView((Diagram) element, true, false);
					}
					
					public boolean skipChild(Diagram element, DiagramView view) {
						return false;
					}
					
					public void finish(Diagram element, DiagramView view) {
						boolean deleted = (view == null || view.isDeleted());
						if (element != null && !deleted) {
							exporter.release(element);
						}
					}
				}));
				
				{
					// Both sessions are registered with the factory's context before export and
					// closed after the try, including after a handled exception.
					LibrarySession ja = new LibrarySession(ApplicationContext.getInstance().getLibrary());
					ja.setHandler(new LibraryHandler());
					ProjectSession daomont = new ProjectSession(project.getDataSource());
					ViewContext pse = (ViewContext) exporter.getContext();
					pse.register(daomont);
					pse.register(ja);
					
					try {
						// Only pdf, word and html are exported; any other type prints a hint and
						// writes nothing.
						if ("pdf".equals(type) || "word".equals(type) || "html".equals(type)) {
							
							JWindow hiddenWindow = null;
							// In a headless environment no window is made and every exporter call
							// gets a null root pane.
							if (!GraphicsEnvironment.isHeadless()) {
								hiddenWindow = new JWindow();
								// A zero-size window at a negative position stays out of sight
								// while still being shown.
								hiddenWindow.setSize(new Dimension(0, 0));
								hiddenWindow.setLocation(-100, -100);
								hiddenWindow.setVisible(true);
							}
							
							// mkdirs creates the output directory along with any missing parents.
							new File(outDir).mkdirs();
							
							// Output files are named from getName(), not the display name used for
							// matching, e.g. out/Summary.pdf, out/Summary.docx, or out/Summary for
							// html; with no matches the loop does nothing and the completion
							// message still prints.
							if (dgs.size() == 1) {
								ReportDiagram reportDiagram = (ReportDiagram) dgs.get(0);
								String dgName = reportDiagram.getName();
								
								if ("pdf".equals(type)) {
									ReportExporter.exportPdf(reportDiagram, new StringBuffer(outDir).append(File.separator).append(dgName)
										.append(".pdf").toString(), hiddenWindow == null ? null : hiddenWindow.getRootPane());
								} 
								else if ("word".equals(type)) {
									ReportExporter.exportWord(reportDiagram, new StringBuffer(outDir).append(File.separator).append(dgName)
										.append(".docx").toString(), hiddenWindow == null ? null : hiddenWindow.getRootPane());
								} 
								else if ("html".equals(type)) {
									ReportExporter.exportHtml(reportDiagram, new StringBuffer(outDir).append(File.separator).append(dgName)
										.toString(), hiddenWindow == null ? null : hiddenWindow.getRootPane());
								}
							}
							else {
								for (final Diagram reportDiagram : (ArrayList<Diagram>) dgs) {
									String dgName = reportDiagram.getName();
									
									if ("pdf".equals(type)) {
										ReportExporter.exportPdf((ReportDiagram) reportDiagram, new StringBuffer(outDir).append(File.separator).append(dgName)
											.append(".pdf").toString(), hiddenWindow == null ? null : hiddenWindow.getRootPane());
									} 
									else if ("word".equals(type)) {
										ReportExporter.exportWord((ReportDiagram) reportDiagram, new StringBuffer(outDir).append(File.separator).append(dgName)
											.append(".docx").toString(), hiddenWindow == null ? null : hiddenWindow.getRootPane());
									} 
									else if ("html".equals(type)) {
										ReportExporter.exportHtml((ReportDiagram) reportDiagram, new StringBuffer(outDir).append(File.separator).append(dgName)
											.toString(), hiddenWindow == null ? null : hiddenWindow.getRootPane());
									}
								}
							}
							
							if (hiddenWindow != null) {
								hiddenWindow.dispose();
							}
							
							System.out.println("Export report diagram completed.");
						}
						else {
							System.out.println("Please specify type: html, pdf, word");
						}
					}
					catch (Exception e) {
						ErrorHandler.handle(e);
					}
					
					daomont.close();
					ja.close();
				}
			}
		}
		else {
			System.out.println("Usage: ExportReportDiagram -project PROJECT -diagram DIAGRAM_LIST -out OUTPUT_PATH -type TYPE");
			System.out.println("Diagram list: DIAGRAM_NAME DIAGRAM_NAME2");
			System.out.println("or \"*\" (including the double quotes, for all export diagrams)");
			System.out.println("or @diagramlist.txt"); //$NON-NLS-1$
			System.out.println("Type: html, pdf, word");
		}
		
		CommandLineSupport.shutdown();
		// Ends the process with status 0 after shutdown, even if AWT threads started by the hidden
		// window are still running.
		System.exit(0);
	}
}
