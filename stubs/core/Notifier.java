// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Stand-in: shows the host's messages in a dialog of the workbench and prints them, and asks the
 * user for the host's inputs (a file, a name). Without a workbench it only prints, and an input
 * keeps its suggested value.
 */
public class Notifier {
	public void showError(String title, String message, int type, int options) {
		show(MessageDialog.ERROR, title, message);
	}

	public void showMessage(String title, String message, int type, int options) {
		show(MessageDialog.INFORMATION, title, message);
	}

	private void show(int kind, String title, String message) {
		System.out.println("[host] " + title + ": " + message);
		if (PlatformUI.isWorkbenchRunning()) {
			Display display = Display.getDefault();
			display.asyncExec(() -> MessageDialog.open(kind, display.getActiveShell(), title, message, 0));
		}
	}

	/** Asks for a value, offering a suggestion; null when the user cancels. */
	String ask(String title, String question, String suggestion) {
		System.out.println("[host] " + title + ": " + question + " [" + suggestion + "]");
		if (!PlatformUI.isWorkbenchRunning()) {
			return suggestion;
		}
		String[] answer = new String[1];
		TaskRunner.getInstance().runOnDisplay(() -> {
			InputDialog dialog = new InputDialog(Display.getDefault().getActiveShell(), title, question, suggestion, null);
			answer[0] = dialog.open() == Window.OK ? dialog.getValue() : null;
		}, true);
		return answer[0];
	}
}
