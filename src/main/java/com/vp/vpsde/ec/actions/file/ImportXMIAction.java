/*
 * Triggers the controller's XMI import; the action is offered only while the base import
 * conditions hold and ActionAvailability reports it available.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;

public class ImportXMIAction extends ImportAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void performImport(IAction action) throws Throwable {
		getController().importXMI();
	}

	

}
