// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.Objects;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** Stand-in: the input of a diagram editor: a diagram, by name, of the model in a project's model file. */
public class DiagramEditorInput implements IEditorInput {
	private final IFile modelFile;
	private final String diagram;

	public DiagramEditorInput(IFile modelFile, String diagram) {
		this.modelFile = modelFile;
		this.diagram = diagram;
	}

	/** The id of the plug-in's editor of a diagram type ("ClassDiagram": its ClassDiagramEditor). */
	public static String editorId(String type) {
		return "com.vp.vpsde.ec.ui.editors." + type.replace("StateMachine", "State") + "Editor";
	}

	public boolean exists() {
		return modelFile.exists();
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return diagram;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return diagram + " (" + modelFile.getFullPath() + ")";
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(modelFile) ? adapter.cast(modelFile) : null;
	}

	public boolean equals(Object o) {
		return o instanceof DiagramEditorInput && ((DiagramEditorInput) o).modelFile.equals(modelFile) && ((DiagramEditorInput) o).diagram.equals(diagram);
	}

	public int hashCode() {
		return Objects.hash(modelFile, diagram);
	}
}
