package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.SDEAction;

/**
 * Base of the import actions: running the action imports into the open model.
 */
public abstract class ImportAction extends SDEAction {

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection);
	}

	public abstract void performImport(IAction action) throws Throwable;

	public void execute(IAction action) throws Throwable {
		// Executing the action is the import; any Throwable from the subclass passes straight to
		// the caller.
		performImport(action);
	}

}
