// Stand-in for the modeling tool's core platform (package common).
package common;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

import com.vp.vpsde.ec.VPSDEECPlugin;

import core.ModelEditor;
import core.ProjectModel;
import core.SdeContext;
import v.Diagram;

/**
 * Stand-in: an editor of one diagram of the open model, named by the editor input. The stand-in
 * shows the diagram as text: its name, type and the elements it shows (their names in the active
 * nickname). An editor opened while its project's model is open shows it at once.
 */
public class AbstractDiagramEditor extends EditorPart implements ModelEditor {
	private Text text;
	private ProjectModel model;
	private boolean dirty;
	private boolean active;

	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		VPSDEECPlugin.getInstance().getModelLock().add(this);
		ProjectModel open = SdeContext.getModel();
		model = open != null && open.getProject() != null && open.getProject().equals(getProject()) ? open : null;
	}

	public void createPartControl(Composite parent) {
		text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL);
		refresh();
	}

	public void dispose() {
		VPSDEECPlugin.getInstance().getModelLock().remove(this);
		super.dispose();
	}

	public void setFocus() {
		text.setFocus();
	}

	public void doSave(IProgressMonitor monitor) {
		setDirty(false);
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
		firePropertyChange(PROP_DIRTY);
	}

	public IProject getProject() {
		IResource resource = Adapters.adapt(getEditorInput(), IResource.class);
		return resource == null ? null : resource.getProject();
	}

	public boolean hasContent() {
		return model != null;
	}

	/** The diagram of the open model that the input names (by its name), or null. */
	public Object getContent() {
		return model == null ? null : model.getModel().getModel().getDiagram(getEditorInput().getName());
	}

	public void refresh() {
		if (text == null || text.isDisposed()) {
			return;
		}
		Diagram d = (Diagram) getContent();
		StringBuilder b = new StringBuilder();
		if (d == null) {
			b.append(model == null ? "No model is open." : "The model has no diagram " + getEditorInput().getName() + ".");
		}
		else {
			b.append(d.getName()).append(" (").append(d.getType()).append(")\n");
			for (Diagram.Shape s : d.getShapes()) {
				b.append("  ").append(s.getElement() == null ? "" : s.getElement().getModelType() + " " + model.getModel().nameOf(s.getElement())).append('\n');
			}
		}
		text.setText(b.toString());
	}

	public ModelEditor getContentOwner() {
		return active ? this : null;
	}

	public void updateContentOwner(ModelEditor owner, boolean lost) {
		active = !lost && owner == this;
	}

	public void takeContent() {
		active = true;
		refresh();
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void showLoading() {
		if (text != null && !text.isDisposed()) {
			text.setText("Loading the model...");
		}
	}

	public void setModel(ProjectModel model) {
		this.model = model;
		refresh();
	}
}
