/*
 * Global action forwarding to the controller's openOnlineSupport, with inherited enablement.
 */
package com.vp.vpsde.ec.actions.help;

import org.eclipse.jface.action.IAction;

import core.GlobalAction;

public class OnlineSupportAction extends GlobalAction {

	public void execute(IAction action) throws Throwable {
		getController().openOnlineSupport();
	}

}
