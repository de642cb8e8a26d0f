/*
 * Grid editor whose behaviour comes entirely from AbstractGridEditor.
 */
package com.vp.vpsde.ec.ui.editors;

import common.AbstractGridEditor;

public class GridDiagramEditor extends AbstractGridEditor {

    public GridDiagramEditor() {
        super();
    }

}
