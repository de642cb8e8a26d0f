/*
 * SDEAction that hands UI customization to the controller's customizeUI.
 */
package com.vp.vpsde.ec.actions.help;

import org.eclipse.jface.action.IAction;

import core.SDEAction;

public class CustomizeUIAction extends SDEAction {

	public void execute(IAction action) throws Throwable {
		getController().customizeUI();
		
	}
}
