// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IWorkbenchWindow;

/**
 * Stand-in: the workbench windows the host shows its views in. The stand-in has no views of its own,
 * so the lists of views are empty.
 */
public class ViewState {
	private final List<IWorkbenchWindow> windows = new ArrayList<>();

	public synchronized void addWindow(IWorkbenchWindow window) {
		windows.add(window);
	}

	public synchronized void removeWindow(IWorkbenchWindow window) {
		windows.remove(window);
	}

	public SdeView[] getViews() {
		return new SdeView[0];
	}

	public SdeView[] getOtherViews() {
		return new SdeView[0];
	}
}
