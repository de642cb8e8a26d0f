/*
 * Asks the controller to open the saved passwords, keeping BaseAction's enablement unchanged.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.BaseAction;

public class SavedPasswordAction extends BaseAction {
	public void performAction(IAction action) throws Throwable {
		getController().openSavedPasswords();
	}
}
