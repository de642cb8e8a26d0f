// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.action.IContributionManager;

/** Stand-in: updates a menu named in actions.xml each time it is shown. */
public interface ContributionMenuHandler {
	void setMenuManager(IContributionManager manager);

	boolean updateNicknameMenu();
}
