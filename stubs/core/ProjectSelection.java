// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Stand-in: the Eclipse project of the workbench's selection (a project or a resource in it). */
public class ProjectSelection {
	public static IProject getSelectedProject() {
		IProject[] project = new IProject[1];
		TaskRunner.getInstance().runOnDisplay(() -> project[0] = projectOf(currentSelection()), true);
		return project[0];
	}

	/** The selection of the active (else the first) workbench window, else the last one seen. */
	static ISelection currentSelection() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null && workbench.getWorkbenchWindows().length > 0) {
			window = workbench.getWorkbenchWindows()[0];
		}
		ISelection selection = window == null ? null : window.getSelectionService().getSelection();
		return selection == null ? SelectionTracker.getInstance().getLast() : selection;
	}

	public static IProject projectOf(Object selection) {
		if (selection instanceof IStructuredSelection && !((IStructuredSelection) selection).isEmpty()) {
			IResource resource = Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IResource.class);
			return resource == null ? null : resource.getProject();
		}
		return null;
	}
}
