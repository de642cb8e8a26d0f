// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

import common.AbstractWorkbenchAction;

/** Stand-in: a workbench action (a menu item) that hands its state and its run to one of the plug-in's actions. */
public class DelegatingAction extends Action {
	private final BaseAction delegate;

	public DelegatingAction(String label, int style, String id, ImageDescriptor image, String tooltip, int accelerator,
			BaseAction delegate) {
		super(label, style);
		setId(id);
		setImageDescriptor(image);
		setToolTipText(tooltip);
		if (accelerator != 0) {
			setAccelerator(accelerator);
		}
		this.delegate = delegate;
		if (delegate instanceof AbstractWorkbenchAction) {
			((AbstractWorkbenchAction) delegate).setAction(this);
		}
	}

	/** Asks the plug-in's action whether it is enabled and checked for the selection. */
	public void update(Object selection) {
		setEnabled(delegate.isEnabledFor(selection));
		if (getStyle() == AS_CHECK_BOX || getStyle() == AS_RADIO_BUTTON) {
			setChecked(delegate.isCheckedFor(selection));
		}
	}

	public void run() {
		System.out.println("[host] Action " + getId());
		delegate.runAction(this);
	}
}
