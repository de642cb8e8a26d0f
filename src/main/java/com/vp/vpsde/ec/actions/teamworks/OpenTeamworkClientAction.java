/*
 * Opens the Teamwork client and selects a project in it. isEnabledFor stores the selected project
 * in a field as a side effect, and runAction reuses that stored value. It re-reads the selection
 * only when the field is still null.
 */
package com.vp.vpsde.ec.actions.teamworks;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

import common.AbstractWorkbenchAction;
import common.ProjectSelection;
import common.TeamworkAccess;
import common.UICondition;
import common.UIExecutor;

public class OpenTeamworkClientAction extends AbstractWorkbenchAction {
	private IAction action;

	IProject project;

	public IAction getAction() {
		return action;
	}

	public boolean isCheckedFor(Object object) {
		return false;
	}

	public boolean isEnabledFor(Object selection) {
		// The UI check runs only when TeamworkAccess.isAvailable returns true, so the stored
		// project is refreshed only then.
		return TeamworkAccess.isAvailable(this)
				&& UIExecutor.getInstance().check(new UICondition() {
					public boolean evaluate() {
						project = ProjectSelection.getSelectedProject();

						return project != null;
					}
				});
	}

	public void runAction(IAction action) {
		if (project == null) {
			UIExecutor.getInstance().run(new Runnable() {
				public void run() {
					project = ProjectSelection.getSelectedProject();
				}
			}, false);
		}
		// If no project was found either way, nothing is opened.
		if (project != null) {
			VPSDEECPlugin.getInstance().getModelProvider()
					.openTeamworkClient();
			VPSDEECPlugin.getInstance().getModelProvider()
					.selectProject(project);
		}
	}

	public void setAction(IAction action) {
		this.action = action;
	}
}
