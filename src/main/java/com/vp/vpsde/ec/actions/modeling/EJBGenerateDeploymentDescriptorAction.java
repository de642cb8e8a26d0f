/*
 * EJB action that has the controller generate the EJB deployment descriptor.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

public class EJBGenerateDeploymentDescriptorAction extends EJBAction {

	public void execute(IAction action) throws Throwable {
		getController().generateEJBDeploymentDescriptor();
	}	
}
