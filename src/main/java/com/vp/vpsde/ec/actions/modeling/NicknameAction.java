/*
 * Checkable action bound to one nickname, checked when the current project's active nickname
 * matches it; executing switches the controller to that nickname.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.Nickname;
import core.Project;
import core.SDEAction;

public class NicknameAction extends SDEAction {

	private final String nickname;

	public NicknameAction(String nickname) {
		this.nickname = nickname;
	}

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}

	public boolean isChecked(Object selection) {
		Nickname model;
		Project project = Project.getCurrent();
		// No current project or no active nickname reads as unchecked.
		if (project == null || 
			(model = project.getActiveNickname()) == null) {
			return false;
		}
		return nickname.equals(model.getName());
		
	}
	
	public void execute(IAction action) throws Throwable {
		getController().switchToNickname(nickname);
	}
}
