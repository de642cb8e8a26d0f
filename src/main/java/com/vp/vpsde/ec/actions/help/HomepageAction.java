/*
 * Global action that opens the homepage by calling the controller's openHomepage.
 */
package com.vp.vpsde.ec.actions.help;

import org.eclipse.jface.action.IAction;

import core.GlobalAction;

public class HomepageAction extends GlobalAction {

	public void execute(IAction action) throws Throwable {
		getController().openHomepage();
	}
}
