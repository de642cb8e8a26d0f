/*
 * Opens the project-based quality checker through the controller, offered only when the SDEAction
 * check and ActionAvailability both allow it.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class ShowProjectBasedQualityCheckerAction extends SDEAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

	public void execute(IAction action) throws Throwable {
		getController().showProjectBasedQualityChecker();
	}
}
