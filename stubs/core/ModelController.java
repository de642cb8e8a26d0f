// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;

import v.ProjectFile;

/**
 * Stand-in: opens and unloads the model of an Eclipse project. A project's model is the first file
 * (by name) in the project's folder ending in ".xml" that holds a project in the stand-in's project
 * file format (see v.ProjectFile).
 */
public class ModelController {
	private volatile ProjectModel currentModel;
	private final ProjectManager projectManager = new ProjectManager();

	/** Stand-in: the state of the open project's file. */
	public static class ProjectManager {
		/** Whether the open model was changed since it was opened or saved. */
		public boolean isProjectModified() {
			return Project.getCurrent() != null && Project.getCurrent().isModified();
		}
	}

	/** Loads the project's model; runs onOk with it, or onFail (after a message unless silent). */
	public void open(IProject project, ModelCallback onOk, ModelCallback onFail, boolean silent) {
		ProjectModel model;
		try {
			v.Project loaded = loadModel(project.getLocation().toFile());
			if (loaded == null) {
				throw new IllegalArgumentException("No model file (*.xml in the stand-in's project file format) in project " + project.getName());
			}
			model = new ProjectModel(project, new Project(loaded, loaded.getFile()));
			System.out.println("[host] Opened the model \"" + loaded.getName() + "\" of project " + project.getName() + " from "
					+ loaded.getFile().getName() + ": " + loaded.getAllElements().size() + " elements, " + loaded.getDiagrams().size() + " diagrams");
		}
		catch (Exception e) {
			if (!silent) {
				SdeContext.getNotifier().showError("Cannot open the model", String.valueOf(e.getMessage()), 0, 0);
			}
			TaskRunner.getInstance().run(onFail);
			return;
		}
		currentModel = model;
		onOk.setModel(model);
		TaskRunner.getInstance().run(onOk);
	}

	static v.Project loadModel(File folder) {
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".xml"));
		if (files == null) {
			return null;
		}
		Arrays.sort(files);
		for (File f : files) {
			try {
				return ProjectFile.load(f);
			}
			catch (Exception notAProjectFile) {
				// another kind of XML file
			}
		}
		return null;
	}

	public ProjectModel getCurrentModel() {
		return currentModel;
	}

	/** The Eclipse project whose model is open, or null. */
	public IProject getProject() {
		ProjectModel model = currentModel;
		return model == null ? null : model.getProject();
	}

	public IProject getActiveProject() {
		return getProject();
	}

	public ProjectManager getProjectManager() {
		return projectManager;
	}

	/** Unloads the open model: the plug-in opens it again on its next request. */
	public void reload() {
		ProjectModel model = currentModel;
		currentModel = null;
		SdeContext.setModel(null);
		SdeContext.getEditorManager().setModel(null);
		if (model != null) {
			System.out.println("[host] Unloaded the model of project " + model.getProject().getName());
		}
	}

	public void shutdown() {
		reload();
	}
}
