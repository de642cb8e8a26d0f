/*
 * Asks the controller to open the project options, keeping BaseAction's enablement unchanged.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.BaseAction;

public class ProjectOptionAction extends BaseAction {
	public void performAction(IAction action) throws Throwable {
		getController().openProjectOptions();
	}
}
