/*
 * Delegates requirement enumeration configuration to the controller, with enablement requiring the
 * inherited check followed by an ActionAvailability lookup for this action.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class ConfigureRequirementEnumerationsAction extends SDEAction {
	
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void execute(IAction action) throws Throwable {
		getController().configureRequirementEnumerations();
	}

}
