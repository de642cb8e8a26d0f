// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.action.IAction;

/**
 * Stand-in: the base of the plug-in's actions. The host's menu item asks it whether it is enabled
 * or checked for the workbench's selection and runs it; it is enabled once the modeling core has
 * started.
 */
public abstract class BaseAction {
	public boolean isEnabledFor(Object selection) {
		return getController() != null;
	}

	public boolean isCheckedFor(Object selection) {
		return false;
	}

	/** Runs the action; a failure is shown to the user. */
	public void runAction(IAction action) {
		try {
			performAction(action);
		}
		catch (Throwable t) {
			t.printStackTrace();
			SdeContext.getNotifier().showError(String.valueOf(action.getText()), String.valueOf(t), 0, 0);
		}
	}

	public void performAction(IAction action) throws Throwable {
	}

	/** The started modeling core's controller, or null before it starts. */
	public SdeController getController() {
		return SdeLauncher.controller();
	}
}
