// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;

import v.ProjectFile;

/**
 * Stand-in: a project opened by the core, over the model that {@link ProjectFile} reads from and
 * writes to the stand-in's project file.
 */
public class Project {
	private v.Project model;
	private File file;
	private DiagramManager diagramManager;
	private ReferenceList referenceList;
	private Nickname activeNickname;
	private boolean modified;

	public Project(v.Project model, File file) {
		setModel(model, file);
	}

	/** Puts another model in this project, stored in the given file. */
	void setModel(v.Project model, File file) {
		this.model = model;
		this.file = file;
		diagramManager = null;
		referenceList = null;
	}

	public v.Project getModel() {
		return model;
	}

	public String getName() {
		return model.getName();
	}

	public File getFile() {
		return file;
	}

	public DiagramManager getDiagramManager() {
		if (diagramManager == null) {
			diagramManager = new DiagramManager(this);
		}
		return diagramManager;
	}

	/** The referenced projects; null when there are none, unless create is set. */
	public ReferenceList getReferenceList(boolean create) {
		if (referenceList == null && (create || !model.getReferences().isEmpty())) {
			referenceList = new ReferenceList(model.getReferences());
		}
		return referenceList;
	}

	/** Where the project's model is stored: the model as read from its file. */
	public v.Project getStorage() {
		return model;
	}

	/** Loads a project file into this project; one that cannot be opened leaves it empty. */
	public void load(File file, boolean create, Object options) {
		Project loaded = CommandLine.openProject(file, create);
		setModel(loaded == null ? new v.Project() : loaded.model, file);
	}

	/** Saves to the project's own file; false (after saying why) when that fails. */
	public boolean save(Object options) {
		try {
			file.getAbsoluteFile().getParentFile().mkdirs();
			ProjectFile.save(model, file);
			modified = false;
			return true;
		}
		catch (Exception e) {
			System.out.println("Cannot save project " + file + ": " + e.getMessage());
			return false;
		}
	}

	/** Saves to another file, which becomes the project's file. */
	public void saveAs(File file, Object options) {
		this.file = file;
		save(options);
	}

	/** The project whose model is open in the plug-in, or null. */
	public static Project getCurrent() {
		ProjectModel opened = SdeContext.getModel();
		return opened == null ? null : opened.getModel();
	}

	/** The active set of names, or null for the elements' own names. */
	public Nickname getActiveNickname() {
		return activeNickname;
	}

	/** Makes a nickname of the project (null: none) the active one. */
	void setActiveNickname(String name) {
		if (name != null && !model.getNicknames().contains(name)) {
			throw new IllegalArgumentException("Project " + getName() + " has no nickname " + name);
		}
		activeNickname = name == null ? null : new Nickname(name);
	}

	/** An element's name in the active nickname. */
	public String nameOf(v.MElement e) {
		String nick = activeNickname == null ? null : e.getProperty("nickname." + activeNickname.getName());
		return nick == null ? e.getName() : nick;
	}

	/** Whether the model was changed since it was opened or saved. */
	public boolean isModified() {
		return modified;
	}

	void setModified() {
		modified = true;
	}
}
