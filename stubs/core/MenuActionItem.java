// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.resource.ImageDescriptor;

/** Stand-in: an item that a menu handler adds to a menu. */
public class MenuActionItem extends DelegatingAction {
	public MenuActionItem(String label, int style, String id, ImageDescriptor image, String tooltip, int accelerator,
			BaseAction delegate) {
		super(label, style, id, image, tooltip, accelerator, delegate);
	}
}
