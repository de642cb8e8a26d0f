/*
 * Global action whose execute calls the controller's showHelp.
 */
package com.vp.vpsde.ec.actions.help;

import org.eclipse.jface.action.IAction;

import core.GlobalAction;

public class HelpAction extends GlobalAction {

	public void execute(IAction action) throws Throwable {
		getController().showHelp();
	}

}
