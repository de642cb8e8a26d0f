/*
 * Delegates the Rose import to the controller, and is enabled only when the base import check and
 * ActionAvailability both pass.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;

public class ImportRoseAction extends ImportAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void performImport(IAction action) throws Throwable {
		getController().importRose();
	}

}
