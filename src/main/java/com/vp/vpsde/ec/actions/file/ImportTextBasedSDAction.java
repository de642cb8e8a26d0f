/*
 * Runs the controller's text-based sequence diagram import; ActionAvailability is consulted only
 * after the inherited ImportAction check returns true.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;

public class ImportTextBasedSDAction extends ImportAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

	public void performImport(IAction action) throws Throwable {
		getController().importTextBasedSequenceDiagram();
	}
	
	
}
