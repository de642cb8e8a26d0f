/*
 * Creates or opens the use case grid diagram through the controller, enabled if the base check and
 * ActionAvailability pass.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class CreateOpenUseCaseGridDiagramAction extends SDEAction {
	
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void execute(IAction action) throws Throwable {
		getController().createOpenUseCaseGridDiagram();
	}

	
}
