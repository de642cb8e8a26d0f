/*
 * Import action for XML that forwards performImport to the controller and gates enablement on the
 * inherited check plus ActionAvailability.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;

public class ImportXMLAction extends ImportAction {

	public void performImport(IAction action) throws Throwable {
		getController().importXML();
	}

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

}
