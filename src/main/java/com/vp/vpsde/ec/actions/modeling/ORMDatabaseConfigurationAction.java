/*
 * Enabled only when the inherited ModelAction check and ActionAvailability.isAvailable both pass;
 * when run, it asks the controller to open the database configuration.
 */
package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import core.ActionAvailability;
import core.ModelAction;

public class ORMDatabaseConfigurationAction extends ModelAction{

	@Override
	public boolean isEnabledFor(Object element) {
		return (super.isEnabledFor(element) && ActionAvailability.isAvailable(this));
	}
	
	public void performAction(IAction action) throws Throwable{
		getController().openDatabaseConfiguration();
	}
	
	

}
