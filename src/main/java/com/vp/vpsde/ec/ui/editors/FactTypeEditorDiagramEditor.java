/*
 * Diagram editor whose behaviour comes entirely from AbstractDiagramEditor.
 */
package com.vp.vpsde.ec.ui.editors;

import common.AbstractDiagramEditor;

public class FactTypeEditorDiagramEditor extends AbstractDiagramEditor {

	public FactTypeEditorDiagramEditor() {
		super();
	}

}
