/*
 * Generates C++ round-trip code through the controller, enabled when SDEAction's check passes and
 * ActionAvailability allows this action.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class CPPRoundTripGenerateCodeAction extends SDEAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

	public void execute(IAction action) throws Throwable {
		getController().generateCPPRoundTripCode();
	}
}
