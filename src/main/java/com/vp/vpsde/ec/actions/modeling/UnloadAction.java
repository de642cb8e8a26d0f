/*
 * Enabled only while the plugin's model controller holds a current model; when run, it calls the
 * plugin's reloadModel directly instead of going through a controller method.
 */
package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.action.IAction;

import core.BaseAction;

/**
 * Unload the current opened model.
 */

public class UnloadAction extends BaseAction {
	public boolean isEnabledFor(Object element) {
		return (VPSDEECPlugin.getInstance().getModelController().getCurrentModel() != null);
	}
	public void performAction(IAction action) throws Throwable {
		VPSDEECPlugin.getInstance().reloadModel();
	}

}
