/*
 * EJB action delegating to the controller's syncEJBToERD, with enablement inherited.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

public class EJBSyncToERDAction extends EJBAction {

	public void execute(IAction action) throws Throwable {
		getController().syncEJBToERD();
	}
	
}
