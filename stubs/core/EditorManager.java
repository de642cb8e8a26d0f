// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IWorkbenchPage;

/** Stand-in: the open model editors, the active one, and the model they show. */
public class EditorManager {
	private final List<ModelEditor> editors = new ArrayList<>();
	private ModelEditor activeEditor;
	private IWorkbenchPage activePage;
	private boolean enabled = true;

	public synchronized void add(ModelEditor editor) {
		editors.add(editor);
	}

	public synchronized void remove(ModelEditor editor) {
		editors.remove(editor);
		if (activeEditor == editor) {
			activeEditor = null;
		}
	}

	public synchronized ModelEditor[] getEditors() {
		return editors.toArray(new ModelEditor[0]);
	}

	public ModelEditor getActiveEditor() {
		return activeEditor;
	}

	public void setActiveEditor(ModelEditor editor, boolean activate) {
		if (activeEditor != null && activeEditor != editor) {
			activeEditor.setActive(false);
		}
		activeEditor = editor;
		if (editor != null) {
			editor.setActive(activate);
		}
	}

	public void setActivePage(IWorkbenchPage page) {
		activePage = page;
	}

	/** Shows the content in the active editor of the active page. */
	public void activateContent(Object content) {
		if (enabled && activeEditor != null && activeEditor.getSite().getPage() == activePage && activeEditor.getContent() == content) {
			activeEditor.setActive(true);
		}
	}

	/** A model can be closed while no editor is dirty. */
	public synchronized boolean canCloseModel() {
		for (ModelEditor e : editors) {
			if (e.isDirty()) {
				return false;
			}
		}
		return true;
	}

	public void setEnabled(boolean on) {
		enabled = on;
	}

	/** Hands the opened model (or null once unloaded) to every editor. */
	public void setModel(ProjectModel model) {
		for (ModelEditor e : getEditors()) {
			e.setModel(model);
		}
	}
}
