// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;

import v.ProjectFile;

/**
 * Stand-in: the teamwork side of the modeling core, on the open model of the chosen project and the
 * teamwork server of core.TeamworkClient (the folder named by the setting vp.teamwork.server). The
 * server holds the shared copy of a project file NAME in projects/NAME, each committed revision in
 * revisions/NAME/N.xml, branches in branches/BRANCH/NAME and tags in tags/TAG/NAME. Commit writes
 * the model to the trunk or to the branch switched to; update and revert take a copy into the model
 * and save it; merge adds what a branch has and the model lacks.
 */
public class ModelProvider {
	private IProject project;
	private boolean initialized;
	private String branch;

	public void initialize() {
		initialized = true;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/** The open model of the chosen project. */
	private Project model() {
		ProjectModel open = SdeContext.getModel();
		if (!initialized || open == null || project == null || !project.equals(open.getProject())) {
			throw new IllegalStateException("Open the model of " + (project == null ? "a project" : "project " + project.getName()) + " first (Start)");
		}
		return open.getModel();
	}

	private static File server(String... path) {
		String folder = System.getProperty("vp.teamwork.server");
		if (folder == null || !new File(folder).isDirectory()) {
			throw new IllegalStateException("No teamwork server: set vp.teamwork.server to its folder");
		}
		return new File(folder, String.join(File.separator, path));
	}

	private File shared(String branchOrNull) {
		String name = model().getFile().getName();
		return branchOrNull == null || branchOrNull.equals("trunk") ? server("projects", name) : server("branches", branchOrNull, name);
	}

	private static void copy(File from, File to) throws Exception {
		if (!from.isFile()) {
			throw new IllegalArgumentException("The server has no " + from);
		}
		to.getParentFile().mkdirs();
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Puts a server copy into the open model and saves it as the working copy. */
	private void take(File copy, String title, String what) throws Exception {
		Project p = model();
		p.setModel(ProjectFile.load(copy), p.getFile());
		p.save(null);
		SdeContext.getEditorManager().setModel(SdeContext.getModel());
		show(title, what + " " + p.getFile().getName() + " (" + p.getModel().getAllElements().size() + " elements)");
	}

	private static void show(String title, String message) {
		SdeContext.getNotifier().showMessage(title, message, 0, 0);
	}

	private static String ask(String title, String question, String suggestion) {
		String answer = SdeContext.getNotifier().ask(title, question, suggestion);
		if (answer == null || answer.isBlank()) {
			throw new IllegalStateException(title + ": cancelled");
		}
		return answer.trim();
	}

	private static List<String> list(File folder) {
		String[] names = folder.list();
		List<String> list = new ArrayList<>(Arrays.asList(names == null ? new String[0] : names));
		list.sort(null);
		return list;
	}

	public void branchProject() throws Exception {
		String name = ask("Branch", "Name of the new branch:", "branch" + (list(server("branches")).size() + 1));
		copy(shared(branch), shared(name));
		show("Branch", "Branched " + model().getFile().getName() + " as " + name);
	}

	public void commitProject() throws Exception {
		Project p = model();
		p.save(null);
		String name = p.getFile().getName();
		int revision = list(server("revisions", name)).size() + 1;
		copy(p.getFile(), shared(branch));
		copy(p.getFile(), server("revisions", name, revision + ".xml"));
		show("Commit", "Committed " + name + " as revision " + revision + (branch == null ? "" : " on branch " + branch));
	}

	public void mergeProject() throws Exception {
		String from = ask("Merge", "Branch to merge (" + list(server("branches")) + "):", list(server("branches")).isEmpty() ? "trunk" : list(server("branches")).get(0));
		SdeLauncher.controller().merge("Merge " + from, shared(from));
	}

	public void revertProject() throws Exception {
		List<String> revisions = list(server("revisions", model().getFile().getName()));
		String revision = ask("Revert", "Revision to revert to (1-" + revisions.size() + "):", String.valueOf(revisions.size()));
		take(server("revisions", model().getFile().getName(), revision + ".xml"), "Revert", "Reverted to revision " + revision + ":");
	}

	public void switchProject() throws Exception {
		String to = ask("Switch", "Branch (" + list(server("branches")) + ", or trunk):", "trunk");
		take(shared(to), "Switch", "Switched to " + to + ":");
		branch = to.equals("trunk") ? null : to;
	}

	public void tagProject() throws Exception {
		String name = ask("Tag", "Tag name:", "tag" + (list(server("tags")).size() + 1));
		copy(shared(branch), server("tags", name, model().getFile().getName()));
		show("Tag", "Tagged " + model().getFile().getName() + " as " + name);
	}

	public void updateProject() throws Exception {
		take(shared(branch), "Update", "Updated from the server:");
	}

	/** Shows the server's projects, branches and tags. */
	public void openTeamworkClient() {
		show("Teamwork client", "Server " + server() + "\nProjects: " + list(server("projects")) + "\nBranches: " + list(server("branches"))
				+ "\nTags: " + list(server("tags")) + (project == null ? "" : "\nProject: " + project.getName()));
	}

	public void selectProject(IProject selected) {
		setProject(selected);
	}
}
