/*
 * Global action overriding execute to show mouse gestures through the controller.
 */
package com.vp.vpsde.ec.actions.help;

import org.eclipse.jface.action.IAction;

import core.GlobalAction;

public class MouseGesturesAction extends GlobalAction {

	@Override
	public void execute(IAction action) throws Throwable {
		getController().showMouseGestures();
	}

}
