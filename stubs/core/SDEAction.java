// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** Stand-in: an action on the open model: enabled while a model is open. */
public abstract class SDEAction extends BaseAction {
	public boolean isEnabled(Object selection) {
		return SdeContext.getModel() != null && getController() != null;
	}

	public boolean isChecked(Object selection) {
		return false;
	}

	public abstract void execute(IAction action) throws Throwable;

	public final boolean isEnabledFor(Object selection) {
		return isEnabled(selection);
	}

	public final boolean isCheckedFor(Object selection) {
		return isChecked(selection);
	}

	public final void performAction(IAction action) throws Throwable {
		execute(action);
	}

	public Shell getShell() {
		return Display.getDefault().getActiveShell();
	}
}
