/*
 * Each instance is bound to one language and, when run, opens the instant generator for that
 * language.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.SDEAction;

/**
 * Runs the instant generator for one language.
 */
public class InstantGeneratorSpecifyAction extends SDEAction {

	private final String language;

	public InstantGeneratorSpecifyAction(String language) {
		this.language = language;
	}

	/**
	 * The action is enabled only when the base selection check passes and `ActionAvailability`
	 * also allows this action.
	 */
	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

	public void execute(IAction action) throws Throwable {
		getController().showInstantGenerator(language);
	}

}
