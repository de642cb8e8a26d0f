// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.action.IContributionManager;

/** Stand-in: fills a menu named in actions.xml with actions once, when it is first shown. */
public interface MenuHandler {
	void setContributionManager(IContributionManager manager);

	boolean addLanguageActions();
}
