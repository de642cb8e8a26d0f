// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;

/** Stand-in: keeps the last selection made in a workbench window. */
public class SelectionTracker implements ISelectionListener {
	private static final SelectionTracker instance = new SelectionTracker();
	private volatile ISelection last;

	public static SelectionTracker getInstance() {
		return instance;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		last = selection;
	}

	ISelection getLast() {
		return last;
	}
}
