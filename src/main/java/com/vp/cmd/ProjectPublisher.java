/*
 * Publishes a project from the command line. Arguments are parsed and passed to CommandLine.init,
 * the edition is checked, the project is loaded, and PublishEngine.publish writes it to the output
 * path. Before publishing, a DiagramLoader driven by PublishElementLoadHandler visits the diagram
 * manager of the project and of each referenced project. The handler loads each element's model
 * through the shared LoadService field and unloads it afterwards unless it is retained. A
 * StorageManager and a ReportWriter are registered with that service's registry for the publish
 * step, then released and closed afterwards.
 */
package com.vp.cmd;

import java.io.File;
import java.util.Properties;

import core.ApplicationManager;
import core.CommandLine;
import core.DiagramElement;
import core.DiagramLoader;
import core.DiagramManager;
import core.EditionFeatures;
import core.ElementLoadHandler;
import core.ErrorLog;
import core.LoadService;
import core.ModelElement;
import core.Project;
import core.ProjectReference;
import core.PublishEngine;
import core.ReferenceList;
import core.ReportFormat;
import core.ReportWriter;
import core.ServiceRegistry;
import core.StorageManager;

/**
 * <p>
 * This class can be used to publish a project from console.
 * </p>
 * <p>
 * Command arguments:
 * <ul>
 * <li><b>-project:</b> full path of a project</li>
 * <li><b>-out:</b> full path of the output, whose parent folder must already exist.</li>
 * </ul>
 * </p>
 */
public class ProjectPublisher
{
	public static void main(String[] args)
	{
		new ProjectPublisher().run(args);
	}

	/**
	 * Shared by run and PublishElementLoadHandler: the handler loads and unloads models through
	 * it, and run adds the storage manager and report writer to its registry.
	 */
	LoadService service = new LoadService();
	
	private void run(String[] args)
	{
		Properties userArgs = CommandLine.parseArguments(args);
		
		CommandLine.init(userArgs);

		if (!EditionFeatures.projectPublisher)
		{
			System.out.println("Feature not supported by current edition");
			return;
		}
		
		String projectPath = userArgs.getProperty("project");
		String outPath = userArgs.getProperty("out");

		if (projectPath == null || outPath == null)
		{
		    System.out.println("Usage: ProjectPublisher -project PROJECT -out OUTPUT_PATH");
		}
		else
		{
			// Only the parent folder is checked, after making the path absolute; a bare name such
			// as out.html resolves against the working directory, so that directory is the one
			// checked.
			File folder = new File(outPath).getAbsoluteFile().getParentFile();
			if (folder.exists())
			{
				Project project = CommandLine.loadProject(new File(projectPath));
				if (project != null)
				{
					DiagramManager diagramManager = project.getDiagramManager();

					ElementLoadHandler loader = new PublishElementLoadHandler(this);
					
					DiagramLoader diagramLoader = new DiagramLoader(loader);
		            diagramManager.accept(diagramLoader);
					
					ReferenceList rootModel = project.getReferenceList(false);
		            if (rootModel != null)
		            {
		            	ProjectReference[] elements = rootModel.getReferences();
		            	if (elements != null)
		            	{
		            		// referenced projects are loaded the same way
		            		for (ProjectReference e : elements)
		            		{
		            			// Each reference is resolved against the main project, and its
		            			// diagrams go through the same DiagramLoader and handler.
		            			e.resolve(project).getDiagramManager().accept(diagramLoader);
		            		}
		            	}
		            }
		            
					ReportWriter report = new ReportWriter(ApplicationManager.getInstance().getReportContext());
					report.setFormat(new ReportFormat());
					StorageManager manager = new StorageManager(project.getStorage());
					
					ServiceRegistry registry = (ServiceRegistry) service.getRegistry();
					registry.addStorageManager(manager);
					registry.addReportWriter(report);
					
					// Exceptions from publishing are only logged, so the release and close below
					// still run.
					try
		            {
		                PublishEngine.publish(project, outPath);
		            }
		            catch (Exception e)
		            {
		                ErrorLog.report(e);
		            }

		            manager.release();
					report.close();
				}
			}
			else
			{
				System.out.println("Folder " + folder + " not exists!");
			}
			
		}
		CommandLine.shutdown();
		// Exit status is 0 on every path that reaches here, including usage errors, a missing
		// folder, an unloaded project or a failed publish.
		System.exit(0);
	}

	/**
	 * Loads the model of each diagram element while publishing and unloads it
	 * afterwards unless the model is retained.
	 */
	static class PublishElementLoadHandler implements ElementLoadHandler {
		final ProjectPublisher publisher;
		
		PublishElementLoadHandler(ProjectPublisher publisher) {
			this.publisher = publisher;
		}
		
		public ModelElement loadElement(DiagramElement elem) {
			return publisher.service.loadModel(elem, true, false);
		}
		
		public boolean skipChild(DiagramElement diagramElement, ModelElement child) {
			return false;
		}
		
		public void handleResult(DiagramElement elem, ModelElement model) {
			// Models flagged as retained stay loaded; the null checks let an element whose load
			// returned nothing pass without an unload call.
			if (elem != null && model != null && !model.isRetained())
				publisher.service.unload(elem); 
		}
	}
}
