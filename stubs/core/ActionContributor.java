// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;

/** Stand-in: contributes the plug-in's actions to a workbench window. */
public interface ActionContributor {
	void contribute(IMenuManager menuBar);

	void contribute(ICoolBarManager coolBar);

	/** Told when a model was opened or unloaded (null). */
	void setModel(ProjectModel model);
}
