/*
 * Executing opens the new diagram wizard in a WizardDialog on the action's shell.
 */
package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.ui.wizards.NewDiagramWizards;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;

import core.SDEAction;

public class NewDiagramAction extends SDEAction {
		// opens the new diagram wizard
	public void openNewDiagramWizard(IAction action) {
			// Built fresh on every execution, so no wizard state carries over.
			NewDiagramWizards wizards = new NewDiagramWizards();
			WizardDialog dialog = new WizardDialog(getShell(), wizards);
			dialog.open();
	}
	
	public void execute(IAction action) throws Throwable {
		openNewDiagramWizard(action);
	}
	
	
}
