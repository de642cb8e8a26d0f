/*
 * SDEAction that calls the controller's showDBVASQL, with inherited enablement.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.SDEAction;

public class DBVASQLAction extends SDEAction {

	public void execute(IAction action) throws Throwable {
		getController().showDBVASQL();
	}

}
