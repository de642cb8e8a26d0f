/*
 * Chart editor whose behaviour comes entirely from AbstractChartEditor.
 */
package com.vp.vpsde.ec.ui.editors;

import common.AbstractChartEditor;

public class ChartDiagramEditor extends AbstractChartEditor {

    public ChartDiagramEditor() {
        super();
    }

}
