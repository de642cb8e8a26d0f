/*
 * Global action that asks the controller to show the about information.
 */
package com.vp.vpsde.ec.actions.help;

import org.eclipse.jface.action.IAction;

import core.GlobalAction;

public class AboutAction extends GlobalAction {
	
	public void execute(IAction action) throws Throwable {
		getController().showAbout();
	}

}
