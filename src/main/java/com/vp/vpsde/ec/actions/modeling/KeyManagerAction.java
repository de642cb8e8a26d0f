/*
 * Global action that shows the key manager through the controller.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.GlobalAction;

public class KeyManagerAction extends GlobalAction {

	public void execute(IAction action) throws Throwable {
		getController().showKeyManager();
	}


}
