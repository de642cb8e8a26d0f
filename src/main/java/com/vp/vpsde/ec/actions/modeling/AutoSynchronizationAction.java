/*
 * Checkable toggle for auto synchronization: its checked state mirrors the controller's flag, and
 * executing writes the action's new checked state back.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class AutoSynchronizationAction extends SDEAction {
		
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public boolean isChecked(Object selection) {
		// A null controller yields unchecked rather than failing.
		return getController() != null &&
			getController().isAutoSynchronizationEnabled();
	}
	
	public void execute(IAction action) throws Throwable {		
		getController().setAutoSynchronization(action.isChecked());
	}
}
