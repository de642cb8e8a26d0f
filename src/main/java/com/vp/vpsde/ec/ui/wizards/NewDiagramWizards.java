package com.vp.vpsde.ec.ui.wizards;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

import core.SdeController;
import core.SdeLauncher;

/**
 * The wizard of a new diagram: the user picks the diagram's type, and the modeling core adds a
 * diagram of that type to the open model.
 */
public class NewDiagramWizards extends Wizard {

	static final String[] TYPES = {"Use Case Diagram", "Class Diagram", "Sequence Diagram", "Activity Diagram",
			"State Machine Diagram", "Component Diagram", "Deployment Diagram", "Entity Relationship Diagram"};

	private List types;

	public NewDiagramWizards() {
		setWindowTitle("New Diagram");
	}

	public void addPages() {
		addPage(new WizardPage("type", "Diagram type", null) {
			public void createControl(Composite parent) {
				types = new List(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
				types.setItems(TYPES);
				types.addListener(SWT.Selection, e -> setPageComplete(types.getSelectionIndex() >= 0));
				// The page starts incomplete, so Finish stays off until a type is picked.
				setPageComplete(false);
				setControl(types);
			}
		});
	}

	public boolean performFinish() {
		SdeController controller = SdeLauncher.controller();
		// Returning false keeps the wizard open when nothing is picked or no controller runs.
		if (types.getSelectionIndex() < 0 || controller == null) {
			return false;
		}
		// The list holds TYPES in order, so the selected index is the type's index there.
		controller.createDiagram(TYPES[types.getSelectionIndex()]);
		return true;
	}

}
