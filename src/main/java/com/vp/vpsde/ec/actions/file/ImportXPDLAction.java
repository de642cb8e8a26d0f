/*
 * Forwards the XPDL import to the controller; enabled when ImportAction's own check passes and
 * ActionAvailability also accepts this action instance.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;

public class ImportXPDLAction extends ImportAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void performImport(IAction action) throws Throwable {
		getController().importXPDL();
	}
}
