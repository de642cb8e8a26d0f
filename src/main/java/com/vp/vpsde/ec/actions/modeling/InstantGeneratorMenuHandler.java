package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IContributionManager;

import core.DelegatingAction;
import core.Language;
import core.MenuHandler;

public class InstantGeneratorMenuHandler implements MenuHandler {
	
	private IContributionManager contributionManager;
		
	/**
	 * 
	 * @param contributionManager a IContributionManager object which is to contain additional actions for instant generation
	 * of each language's source code
	 */
	public void setContributionManager(IContributionManager contributionManager) {
		this.contributionManager = contributionManager;		
	}
	
	/**
	 * Adds a hidden instant generation action for each enabled language to the contribution manager.
	 * @see #setContributionManager
	 * @return false if no languages are available, otherwise true
	 */
	public boolean addLanguageActions() {
		// Call setContributionManager first, or the first enabled language throws a
		// NullPointerException.
		Language[] languages = Language.getLanguages();
		// Only a null array returns false; an empty array still returns true with nothing added.
		if(languages == null) {
			return false;
		}
		for(int i = 0; languages != null && i < languages.length; i++) {			
			// Disabled languages get no action at all, not even a hidden one.
			if(languages[i].isEnabled()) {
				DelegatingAction action =		
					new InstantGeneratorLanguageAction(languages[i].getName());
				contributionManager.add(action);
				// Each action is registered with the manager but kept out of sight in the menu.
				contributionManager.find(action.getId()).setVisible(false);			
			}
		}	
		return true;
	}
	
	private static class InstantGeneratorLanguageAction extends DelegatingAction {
		public InstantGeneratorLanguageAction(String language) {
			// For the language "Java", the third argument becomes "instantgenerat_Java".
			super(language, 1, "instantgenerat_" + language, null, "", 0, 
				new InstantGeneratorSpecifyAction(language));			
		}
	}

}
