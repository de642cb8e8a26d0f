/*
 * Global action that shows the application options through the controller.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.GlobalAction;

public class ApplicationOptionAction extends GlobalAction {

	public void execute(IAction action) throws Throwable {
		getController().showApplicationOptions();
	}
}
