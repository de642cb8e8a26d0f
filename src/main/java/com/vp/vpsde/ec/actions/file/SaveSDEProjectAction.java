/*
 * Saves the project through the controller; enabled only while the base check passes and the
 * plugin's project manager reports the project modified.
 */
package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.action.IAction;

import core.SDEAction;

public class SaveSDEProjectAction extends SDEAction {

	public void execute(IAction action) throws Throwable {
		getController().saveProject();
	}
	
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && VPSDEECPlugin.getInstance().getModelController().getProjectManager().isProjectModified();
	}

}
