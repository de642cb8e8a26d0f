/*
 * Import action whose performImport hands off to the controller's importSystemArchitect; it is
 * enabled only if the inherited check passes and ActionAvailability allows it.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;

public class ImportSystemArchitectAction extends ImportAction {

	public void performImport(IAction action) throws Throwable {
		getController().importSystemArchitect();
	}

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
}
