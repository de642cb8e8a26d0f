/*
 * Creates or opens the glossary grid diagram through the controller, offered only while the base
 * check and ActionAvailability agree.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

public class CreateOpenGlossaryGridDiagramAction extends SDEAction {
	
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
	public void execute(IAction action) throws Throwable {
		getController().createOpenGlossaryGridDiagram();
	}	
}
