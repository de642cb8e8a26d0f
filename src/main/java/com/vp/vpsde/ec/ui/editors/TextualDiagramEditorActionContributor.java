/*
 * Binds the workbench delete, copy, paste, cut and select-all commands on an editor's action bars
 * to key actions from KeyActionFactory, each built from a modifier mask, key code and key char.
 */
package com.vp.vpsde.ec.ui.editors;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorActionBarContributor;

import common.KeyActionFactory;

public class TextualDiagramEditorActionContributor extends EditorActionBarContributor {
    @Override
    public void init(IActionBars bars) {
        // The superclass init runs first so the bars are stored before any handlers are set on
        // them.
        super.init(bars);
        
        // arguments: modifier mask, key code, key char
        bars.setGlobalActionHandler(ActionFactory.DELETE.getId(), 
                KeyActionFactory.getInstance().createKeyAction(
                        0, 127, '\uffff'));
        // All four letter bindings share modifier mask 128 and pass the letter as an uppercase key
        // code and a lowercase key char.
        bars.setGlobalActionHandler(ActionFactory.COPY.getId(), 
                KeyActionFactory.getInstance().createKeyAction(
                        128, 'C', 'c'));
        bars.setGlobalActionHandler(ActionFactory.PASTE.getId(), 
                KeyActionFactory.getInstance().createKeyAction(
                        128, 'V', 'v'));
        bars.setGlobalActionHandler(ActionFactory.CUT.getId(), 
                KeyActionFactory.getInstance().createKeyAction(
                        128, 'X', 'x'));
        bars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), 
                KeyActionFactory.getInstance().createKeyAction(
                        128, 'A', 'a'));
    }

}
