/*
 * Calls the controller's configureRoundTrip, and is enabled only while the base check and
 * ActionAvailability both succeed.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class ConfigureRoundTripAction extends SDEAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void execute(IAction action) throws Throwable {
		getController().configureRoundTrip();
	}

}
