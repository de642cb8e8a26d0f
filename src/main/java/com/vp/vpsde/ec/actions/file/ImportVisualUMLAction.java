/*
 * Hooks the controller's importVisualUML into the ImportAction framework; ActionAvailability is
 * consulted only after the inherited enablement check returns true.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;

public class ImportVisualUMLAction extends ImportAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

	public void performImport(IAction action) throws Throwable {
		getController().importVisualUML();
	}

	

}
