/*
 * Asks the controller to open the project management lookups, keeping ModelAction's enablement
 * unchanged.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ModelAction;

public class ProjectManagementLookupsAction extends ModelAction {
	public void performAction(IAction action) throws Throwable {
		getController().openProjectManagementLookups();
	}
}
