// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorPart;

/** Stand-in: an editor that shows a diagram of a project's model. */
public interface ModelEditor extends IEditorPart {
	IProject getProject();

	boolean hasContent();

	void refresh();

	ModelEditor getContentOwner();

	void updateContentOwner(ModelEditor owner, boolean lost);

	void takeContent();

	Object getContent();

	void setActive(boolean active);

	void showLoading();

	void setModel(ProjectModel model);
}
