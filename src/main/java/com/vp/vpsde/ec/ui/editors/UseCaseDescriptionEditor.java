/*
 * Diagram editor that never reports unsaved changes, ignores setDirty, and never asks to save on
 * close.
 */
package com.vp.vpsde.ec.ui.editors;

import common.AbstractDiagramEditor;

public class UseCaseDescriptionEditor extends AbstractDiagramEditor{
	
	public UseCaseDescriptionEditor(){
		super();
	}

	@Override
	public boolean isSaveOnCloseNeeded(){
		return false;
	}
	
	@Override
	public boolean isDirty(){
		return false;
	}

	@Override
	public void setDirty(boolean dirty){}
	
}
