/*
 * Delegates creating or opening the requirement grid diagram to the controller; ActionAvailability
 * is queried only when the SDEAction check succeeds.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class CreateOpenRequirementGridDiagramAction extends SDEAction {
		
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
		
	public void execute(IAction action) throws Throwable {
		getController().createOpenRequirementGridDiagram();
	}

	
}
