/*
 * Abstract base for EJB actions that adds an ActionAvailability test to SDEAction's enablement
 * check.
 */
package com.vp.vpsde.ec.actions.modeling;

import core.ActionAvailability;
import core.SDEAction;

public abstract class EJBAction extends SDEAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
}
