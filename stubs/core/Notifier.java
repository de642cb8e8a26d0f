// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/** Stand-in: shows the host's messages in a dialog of the workbench and prints them. */
public class Notifier {
	public void showError(String title, String message, int type, int options) {
		show(MessageDialog.ERROR, title, message);
	}

	public void showMessage(String title, String message, int type, int options) {
		show(MessageDialog.INFORMATION, title, message);
	}

	private void show(int kind, String title, String message) {
		System.out.println("[host] " + title + ": " + message);
		Display display = Display.getDefault();
		display.asyncExec(() -> MessageDialog.open(kind, display.getActiveShell(), title, message, 0));
	}
}
