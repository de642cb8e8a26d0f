/*
 * Enabled only while a project is selected and the plugin is neither started nor starting, so the
 * action stays disabled during a launch already under way.
 */
package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

import core.BaseAction;
import core.ProjectSelection;

/**
 * Starting up VPSDE
 */
public class StartAction extends BaseAction {

	public boolean isEnabledFor(Object element) {
		return ProjectSelection.getSelectedProject() != null && !VPSDEECPlugin.getInstance().isStarted() && !VPSDEECPlugin.getInstance().isStarting();
	}
	
	public void runAction(IAction action) {
		// The selection is read again at run time; the result of the enablement check is not
		// reused.
		IProject file = ProjectSelection.getSelectedProject();
		VPSDEECPlugin.getInstance().openProject(file);
	}
}
