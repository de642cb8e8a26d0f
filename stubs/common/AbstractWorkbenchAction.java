// Stand-in for the modeling tool's core platform (package common).
package common;

import org.eclipse.jface.action.IAction;

import core.BaseAction;

/** Stand-in: an action that keeps the workbench action (the menu item) it runs behind. */
public abstract class AbstractWorkbenchAction extends BaseAction {
	public abstract IAction getAction();

	public abstract void setAction(IAction action);
}
