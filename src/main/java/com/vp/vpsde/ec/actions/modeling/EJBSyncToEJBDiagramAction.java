/*
 * EJB action whose execute calls the controller's syncToEJBDiagram.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

public class EJBSyncToEJBDiagramAction extends EJBAction {

	public void execute(IAction action) throws Throwable {
		getController().syncToEJBDiagram();
	}
	
}
