/*
 * Shows the instant generator through the controller, gated by the SDEAction enablement check and
 * then ActionAvailability.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class InstantGeneratorAction extends SDEAction {

	public void execute(IAction action) throws Throwable {
		getController().showInstantGenerator();
	}

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

}
