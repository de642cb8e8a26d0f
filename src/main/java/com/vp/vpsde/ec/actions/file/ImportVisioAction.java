/*
 * Delegates the Visio import to the controller, staying disabled unless both the superclass
 * enablement test and ActionAvailability for this action succeed.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;

public class ImportVisioAction extends ImportAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void performImport(IAction action) throws Throwable {
		getController().importVisio();
	}
	
}
