/*
 * Import action that merges a UML model through the controller, enabled under the inherited check
 * plus ActionAvailability.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.ImportSource;

public class MergeUMLModelAction extends ImportAction {

	public void performImport(IAction action) throws Throwable {
		importFrom(action, null);
	}

	/**
	 * A non-null model merges from that source, while null, which is what performImport passes,
	 * uses the controller's plain mergeUMLModel.
	 */
	public void importFrom(IAction action, ImportSource model) throws Throwable {
		if(model != null) {
			getController().mergeUMLModelFrom(model);		
		}
		else {
			getController().mergeUMLModel();
		}
	}

	public boolean isEnabled(Object selection) {
		return super.isEnabled(selection) && ActionAvailability.isAvailable(this);
	}
	
}
