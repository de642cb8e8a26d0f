/*
 * Base class for ORM actions: each subclass is enabled only when the inherited ModelAction check
 * and ActionAvailability.isAvailable both pass.
 */
package com.vp.vpsde.ec.actions.modeling;

import core.ActionAvailability;
import core.ModelAction;

public abstract class ORMAction extends ModelAction{
	
	@Override
	public boolean isEnabledFor(Object element) {
		return (super.isEnabledFor(element) && ActionAvailability.isAvailable(this));
	}

}
