/*
 * Asks the controller to create or open the business rule grid diagram, enabled only after both
 * the inherited and ActionAvailability checks pass.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class CreateOpenBusinessRuleGridDiagramAction extends SDEAction {
		
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
		
	public void execute(IAction action) throws Throwable {
		getController().createOpenBusinessRuleGridDiagram();
	}

	
}
