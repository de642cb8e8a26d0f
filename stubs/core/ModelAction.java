// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: an action on the open model: enabled while a model is open. */
public abstract class ModelAction extends BaseAction {
	public boolean isEnabledFor(Object selection) {
		return SdeContext.getModel() != null && getController() != null;
	}
}
