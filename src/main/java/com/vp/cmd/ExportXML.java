/*
 * Exports a whole project, or chosen diagrams, as XML into an output directory from the command
 * line. After the edition-level and folder checks it opens the project and adds a view provider to
 * its diagram model. It then registers library and project sessions with the view factory's
 * context and builds an XmlExportWriter and export options. Without -diagram the whole project is
 * exported; with it, names are matched exactly across all folders and wrapped in a
 * DiagramSelection. -simple switches either case from XmlExporter to SimpleXmlExporter.
 */
package com.vp.cmd;

import java.awt.Panel;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import v.ApplicationContext;
import v.CommandLineSupport;
import v.Diagram;
import v.DiagramFolder;
import v.DiagramModel;
import v.DiagramSelection;
import v.DiagramView;
import v.DiagramViewFactory;
import v.Edition;
import v.ErrorHandler;
import v.LibraryHandler;
import v.LibrarySession;
import v.LinkDirection;
import v.ModelClass;
import v.ModelListener;
import v.PathResolver;
import v.Project;
import v.ProjectSession;
import v.SimpleXmlExporter;
import v.ViewContext;
import v.ViewProvider;
import v.ViewProviderAdapter;
import v.XmlExportOptions;
import v.XmlExportWriter;
import v.XmlExporter;
import v.XmlWriter;

public class ExportXML {
	public static void main(String[] args) {
		new ExportXML().exportXml(args);
	}
	
	/**
	 * Factory used by the provider added in exportXml; its context receives the library and
	 * project sessions.
	 */
	DiagramViewFactory exporter = new DiagramViewFactory();
	
	/**
	 * Adapter bound to its own private DiagramViewFactory, separate from the exporter field;
	 * finish releases an element only when a view exists and is not deleted.
	 */
	protected ModelListener diagramListener = new ViewProviderAdapter(new ViewProvider() {
		private DiagramViewFactory exporter = new DiagramViewFactory();
		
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
	}); 
	
	private void exportXml(String[] args) {
		Properties p = CommandLineSupport.parseArguments(args);
		CommandLineSupport.initialize(p);
		
		// Edition levels below 2 end the command here, before shutdown.
		if (Edition.level < 2) {
			System.out.println("Feature not supported by current edition");
			
			return;
		}
		
		String projectName = p.getProperty("project");
		String outDir = p.getProperty("out");
		Object diagramList = p.get("diagram");
		String sRefModel = p.getProperty("refmodel");
		// Referenced models are included by default; only "false", in any letter case, turns them
		// off.
		boolean refModel = true; 
		if (sRefModel != null && sRefModel.equalsIgnoreCase("false")) {
			refModel = false;
		}
		boolean stripDiagram = p.getProperty("noimage") != null;
		boolean simple = p.getProperty("simple") != null;
		
		if (projectName != null && outDir != null) {
			// Although -out names a directory, only its parent must exist; the directory itself is
			// handed to XmlExportWriter.
			File outputFolder = new File(outDir).getAbsoluteFile().getParentFile();
			
			if (outputFolder.exists()) {
				Project project = (Project) CommandLineSupport.openProject(new File(projectName));
				
				if (project != null) {
					DiagramModel model = (DiagramModel) project.getDiagramModel();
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
					
					LibrarySession ja = new LibrarySession(ApplicationContext.getInstance().getLibrary());
					ja.setHandler(new LibraryHandler());
					ProjectSession daomont = new ProjectSession(project.getDataSource());
					ViewContext pse = (ViewContext) exporter.getContext();
					pse.register(daomont);
					pse.register(ja);
					
					// xml export
					try {
						XmlExportWriter writer = new XmlExportWriter(new File(outDir), new Panel());
						
						writer.setExportLinks(true); // export link
						
						String[] diagrams = null;
						
						if (diagramList != null) {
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
						}
						
						// The anonymous options read stripDiagram from this method, and skipLink
						// never skips a link.
						XmlExportOptions options = new XmlExportOptions() {
							public boolean includeElement(Diagram elem) {
								// Returns the inverse of the -noimage flag for every diagram,
								// whatever the element.
								return !stripDiagram;
							}
							
							public boolean skipLink(ModelClass link, LinkDirection direction) {
								return false;
							}
						};
						// The -refmodel choice is applied through the options' model settings
						// before any export call.
						options.getSettings().getModelOptions().setIncludeReferencedModels(refModel);
						
						// With no -diagram option the whole project is exported.
						if (diagrams == null) {
							if (!simple) {
								XmlExporter.export(project, writer, options);
							}
							else {
								XmlWriter xmlWriter = options.getSettings().getXmlWriter();
								PathResolver path = options.getSettings().getPathResolver();
								SimpleXmlExporter l2 = new SimpleXmlExporter(xmlWriter, path, options);
								l2.export(project, writer);
							}
						}
						else {
							List diagramArray = new ArrayList(diagrams.length);
							
							Diagram dg = null;
							
							boolean found = false;
							// For each requested name, folders are scanned in order and the first
							// diagram whose getName equals it exactly is taken; names with no
							// match add nothing, so the selection can be empty, and a repeated
							// name adds the same diagram twice.
							for (int i1 = 0; i1 < diagrams.length; i1++) {
								found = false;
								Iterator i2 = model.folderIterator();
								while (i2.hasNext() && !found) {
									DiagramFolder folder = (DiagramFolder) i2.next();
									
									Iterator diagramIter = folder.diagramIterator();
									
									// A folder may return a null iterator, in which case it is
									// skipped.
									if (diagramIter != null) {
										while (diagramIter.hasNext() && !found) {
											dg = (Diagram) diagramIter.next();
											
											if (dg.getName().equals(diagrams[i1])) {
												diagramArray.add(dg);
												found = true;
											}
										}
									}
								}
							}
							
							if (!simple) {
								XmlExporter.export(new DiagramSelection((Diagram[]) diagramArray
										.toArray(new Diagram[diagramArray.size()]), options.getSettings()), writer, options);
							}
							else {
								XmlWriter xmlWriter = options.getSettings().getXmlWriter();
								PathResolver path = options.getSettings().getPathResolver();
								SimpleXmlExporter l2 = new SimpleXmlExporter(xmlWriter, path, options);
								l2.export(new DiagramSelection((Diagram[]) diagramArray
										.toArray(new Diagram[diagramArray.size()]), options.getSettings()), writer);
							}
						}
					}
					catch (Exception e) {
						ErrorHandler.handle(e);
					}
					
					// Sessions are closed after the export, including after a handled exception.
					daomont.close();
					ja.close();
				}
			}
			else {
				System.out.println("Folder " + outputFolder + " not exists!");
			}
		}
		else {
			System.out
					.println("Usage: ExportXML -project PROJECT -out OUTPUT_DIRECTORY [-diagram DIAGRAM_LIST] [-refmodel true|false] [-noimage] [-simple]");
			System.out.println("Diagram list: DIAGRAM_NAME DIAGRAM_NAME2");
			System.out.println("or @diagramlist.txt"); //$NON-NLS-1$
		}
		
		CommandLineSupport.shutdown();
	}
}
