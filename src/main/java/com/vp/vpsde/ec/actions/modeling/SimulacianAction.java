/*
 * Asks the controller to open Simulacian when run. It is enabled only when three checks pass in
 * order: the inherited check, then ActionAvailability.isAvailable, then isSimulacianSupported.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.ModelAction;

public class SimulacianAction extends ModelAction {
	
	@Override
	public boolean isEnabledFor(Object element) {
		
		return (super.isEnabledFor(element) && ActionAvailability.isAvailable(this) && getController().isSimulacianSupported());
	}
	
	public void performAction(IAction action) throws Throwable {
		getController().openSimulacian();
	}

}
