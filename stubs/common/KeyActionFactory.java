// Stand-in for the modeling tool's core platform (package common).
package common;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;

/** Stand-in: actions that send a key press to the control that has the focus. */
public class KeyActionFactory {
	private static final KeyActionFactory instance = new KeyActionFactory();

	public static KeyActionFactory getInstance() {
		return instance;
	}

	public IAction createKeyAction(int modifiers, int keyCode, char keyChar) {
		return new Action() {
			public void run() {
				Control focus = Display.getCurrent().getFocusControl();
				if (focus == null) {
					return;
				}
				for (int type : new int[] {SWT.KeyDown, SWT.KeyUp}) {
					Event e = new Event();
					e.stateMask = modifiers;
					e.keyCode = keyCode;
					e.character = keyChar;
					focus.notifyListeners(type, e);
				}
			}
		};
	}
}
