/*
 * Creates or opens the actor grid diagram through the controller; availability combines the
 * SDEAction check with ActionAvailability.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class CreateOpenActorGridDiagramAction extends SDEAction {
	
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void execute(IAction action) throws Throwable {
		getController().createOpenActorGridDiagram();
	}
}
