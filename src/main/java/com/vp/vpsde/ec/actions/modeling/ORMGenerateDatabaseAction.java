/*
 * Asks the controller to generate the database; enablement is inherited from ORMAction.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

public class ORMGenerateDatabaseAction extends ORMAction{
	public void performAction(IAction action) throws Throwable{
		getController().generateDatabase();
	}
}
