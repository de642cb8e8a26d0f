// Stand-in for the modeling tool's core platform (package common).
package common;

import org.eclipse.jface.action.IAction;

import core.BaseAction;

/** Stand-in: a teamwork action on the selected project, or on the project whose model is open. */
public abstract class AbstractTeamworkProjectAction extends BaseAction {
	public boolean isEnabledFor(Object selection) {
		return super.isEnabledFor(selection) && (core.ProjectSelection.projectOf(selection) != null || core.Project.getCurrent() != null);
	}

	public abstract void runOnProject(IAction action) throws Throwable;

	public void performAction(IAction action) throws Throwable {
		runOnProject(action);
	}
}
