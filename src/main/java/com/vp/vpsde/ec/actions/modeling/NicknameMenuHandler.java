package com.vp.vpsde.ec.actions.modeling;

import java.util.ArrayList;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionManager;

import core.MenuAccessManager;
import core.ModelProject;
import core.ApplicationManager;
import core.ContributionMenuHandler;
import core.MenuActionItem;

/**
 * Tracks the nickname items it added so that each refresh can remove exactly those items from the
 * shared menu before rebuilding them.
 */
public class NicknameMenuHandler implements ContributionMenuHandler{

	private IContributionManager menuManager;
	
	private ArrayList nicknameItems = new ArrayList();
	
	/** 
	 * Update all nickname menu items. Also handle availability if user can access the Nickname Menu Item
	 * 
	 * @return always false
	 */
	public boolean updateNicknameMenu() {
		
		ApplicationManager model = ApplicationManager.getInstance();
		
		if (model != null) {
			ModelProject project = model.getCurrentProject();
			
			if (project != null) {
				// clear current nickname menu items
				for (int i = nicknameItems.size() - 1; i >= 0; i--) {
					// Removes only the items this handler added, by id; other contributions in the
					// same menu stay untouched.
					menuManager.remove(((MenuActionItem) nicknameItems.get(i)).getId());
				}
				// Cleared even when the access check below fails, so a hidden nickname menu leaves
				// no stale items behind.
				nicknameItems.clear();
				
				// check if nickname menu item is shown
				if (MenuAccessManager.getInstance().isAccessible("Menu/View/Nicknames")) {
					// update nickname menu items
					String nn[] = project.getNicknameManager().getNicknames();
					
					// Ids are "nickname_" plus the nickname, so two equal nicknames would give the
					// same id.
					for (int i = 0; i < nn.length; i++) {
						MenuActionItem newItem = 
								new MenuActionItem(
										nn[i],  
										IAction.AS_RADIO_BUTTON, 
										"nickname_" + nn[i], 
										null, 
										nn[i],
										0, 
										new NicknameAction(nn[i]));
						menuManager.add(newItem);
						nicknameItems.add(newItem);
					}
				}
			}
		}
		
		// Always false, whether or not the menu was rebuilt or the project was missing.
		return false;
	}
	
	/**
	 * @param menuManager the menuManager to set
	 */
	public void setMenuManager(IContributionManager menuManager) {
		this.menuManager = menuManager;
	}

}
