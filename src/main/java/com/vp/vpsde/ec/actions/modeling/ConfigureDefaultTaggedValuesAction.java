/*
 * Opens default tagged value configuration through the controller; enabled only when both the
 * SDEAction check and ActionAvailability succeed.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class ConfigureDefaultTaggedValuesAction extends SDEAction {
	
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void execute(IAction action) throws Throwable {
		getController().configureDefaultTaggedValues();
	}

}
