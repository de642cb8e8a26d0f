/*
 * EJB action asking the controller to configure the EJB application server.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

public class EJBApplicationServerConfigurationAction extends EJBAction {

	public void execute(IAction action) throws Throwable {
		getController().configureEJBApplicationServer();
	}
	
}
