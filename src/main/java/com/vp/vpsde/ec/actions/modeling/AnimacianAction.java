/*
 * Shows Animacian through the controller; enabled only if the base check, ActionAvailability and
 * the controller's isAnimacianAvailable all return true, tested in that order.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class AnimacianAction extends SDEAction {
	
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this) && getController().isAnimacianAvailable();
	}

	public void execute(IAction action) throws Throwable {
		getController().showAnimacian();
	}
	
}
