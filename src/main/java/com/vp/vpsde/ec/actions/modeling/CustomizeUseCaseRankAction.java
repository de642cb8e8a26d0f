/*
 * Forwards use case rank customization to the controller, enabled only when both the SDEAction
 * check and ActionAvailability allow it.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class CustomizeUseCaseRankAction extends SDEAction {
	
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void execute(IAction action) throws Throwable {
		getController().customizeUseCaseRank();
	}
	
}
