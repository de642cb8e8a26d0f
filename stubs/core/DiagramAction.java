// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: an action on the active diagram: enabled while a model editor is active. */
public abstract class DiagramAction extends SDEAction {
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && SdeContext.getEditorManager().getActiveEditor() != null;
	}
}
