/*
 * Tags a project through the model provider: it reads the selection via UIExecutor and falls back
 * to the controller's active project when nothing is selected. It then calls setProject before
 * tagProject, which takes no project argument.
 */
package com.vp.vpsde.ec.actions.teamworks;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

import common.AbstractTeamworkProjectAction;
import common.ProjectSelection;
import common.UIExecutor;

public class TagTeamworkProjectAction extends AbstractTeamworkProjectAction {
	IProject project;

	public TagTeamworkProjectAction() {
		super();
	}

	public void runOnProject(IAction action) throws Throwable {
		UIExecutor.getInstance().run(new Runnable() {
			public void run() {
				// Written to a field because an anonymous Runnable cannot assign captured locals.
				project = ProjectSelection.getSelectedProject();
			}
		}, false);
		if (project == null) {
			// fall back to the project known to the model controller
			project = VPSDEECPlugin.getInstance().getModelController()
					.getActiveProject();
		}
		VPSDEECPlugin.getInstance().getModelProvider()
				.setProject(project);
		VPSDEECPlugin.getInstance().getModelProvider().tagProject();
	}

}
