/*
 * Diagram action whose execute asks the controller to print the active diagram.
 */
package com.vp.vpsde.ec.actions.file;

import org.eclipse.jface.action.IAction;

import core.DiagramAction;

public class PrintActiveDiagramAction extends DiagramAction {

	public void execute(IAction action) throws Throwable {
		getController().printActiveDiagram();	
	}
	
}
