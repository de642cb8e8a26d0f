// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: an action of the application (help, options): enabled once the modeling core has started. */
public abstract class GlobalAction extends SDEAction {
	public boolean isEnabled(Object selection) {
		return getController() != null;
	}
}
