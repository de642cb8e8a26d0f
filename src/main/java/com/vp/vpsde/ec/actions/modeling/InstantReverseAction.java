/*
 * Opens instant reverse through the controller's showInstantReverse, enabled when both the base
 * check and ActionAvailability pass.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class InstantReverseAction extends SDEAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

	public void execute(IAction action) throws Throwable {
		getController().showInstantReverse();
	}

}
