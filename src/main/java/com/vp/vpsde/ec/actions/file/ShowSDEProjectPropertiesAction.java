/*
 * Asks the controller to show project properties; enablement is inherited unchanged from
 * SDEAction.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.SDEAction;

public class ShowSDEProjectPropertiesAction extends SDEAction {

	public void execute(IAction action) throws Throwable {
		getController().showProjectProperties();
	}

}
