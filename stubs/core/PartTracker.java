// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPartReference;

/** Stand-in: follows the workbench's parts and makes an activated model editor the active one. */
public class PartTracker implements IPartListener2 {
	private static final PartTracker instance = new PartTracker();
	private final Status status = new Status();

	/** Stand-in: busy while the tracker hands an activated editor over. */
	public static class Status {
		private volatile boolean busy;

		public boolean isBusy() {
			return busy;
		}
	}

	public static PartTracker getInstance() {
		return instance;
	}

	public Status getStatus() {
		return status;
	}

	public void partActivated(IWorkbenchPartReference ref) {
		if (ref.getPart(false) instanceof ModelEditor) {
			status.busy = true;
			try {
				SdeContext.getEditorManager().setActiveEditor((ModelEditor) ref.getPart(false), true);
			}
			finally {
				status.busy = false;
			}
		}
	}
}
