/*
 * Prints diagrams through the controller's printDiagrams; enabled only when the SDEAction base
 * check and ActionAvailability both pass.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class PrintSDEDiagramAction extends SDEAction {

	public void execute(IAction action) throws Throwable {
		getController().printDiagrams();
	}

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}


}
