/*
 * Global action that opens the online user guide through the controller.
 */
package com.vp.vpsde.ec.actions.help;

import org.eclipse.jface.action.IAction;

import core.GlobalAction;

public class OnlineUserGuideAction extends GlobalAction {

	public void execute(IAction action) throws Throwable {
		getController().openOnlineUserGuide();
	}

}
