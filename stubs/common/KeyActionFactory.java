// Stand-in for the modeling tool's core platform (package common).
package common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

/**
 * Stand-in: actions that act as a key press (modifiers and key code as the host's key events give
 * them: 128 is Ctrl, 127 Delete) on the control that has the focus: in a text, Delete, Ctrl+C,
 * Ctrl+V, Ctrl+X and Ctrl+A delete, copy, paste, cut and select all; other controls get the key event.
 */
public class KeyActionFactory {
	private static final int CTRL = 128;
	private static final KeyActionFactory instance = new KeyActionFactory();
	private static final List<String> created = new ArrayList<>();

	public static KeyActionFactory getInstance() {
		return instance;
	}

	/** The keys of the actions made so far, such as "Ctrl+C". */
	public static synchronized List<String> created() {
		return new ArrayList<>(created);
	}

	public IAction createKeyAction(int modifiers, int keyCode, char keyChar) {
		String key = (modifiers == CTRL ? "Ctrl+" : "") + (keyCode == 127 ? "Delete" : String.valueOf((char) keyCode));
		synchronized (KeyActionFactory.class) {
			if (!created.contains(key)) {
				created.add(key);
			}
		}
		return new Action(key) {
			public void run() {
				Control focus = Display.getCurrent().getFocusControl();
				System.out.println("[host] Key " + key + " on " + focus);
				if (focus instanceof Text) {
					Text text = (Text) focus;
					switch (key) {
					case "Delete":
						text.insert("");
						return;
					case "Ctrl+C":
						text.copy();
						return;
					case "Ctrl+V":
						text.paste();
						return;
					case "Ctrl+X":
						text.cut();
						return;
					case "Ctrl+A":
						text.selectAll();
						return;
					default:
						break;
					}
				}
				if (focus != null) {
					for (int type : new int[] {SWT.KeyDown, SWT.KeyUp}) {
						Event e = new Event();
						e.stateMask = modifiers == CTRL ? SWT.CTRL : 0;
						e.keyCode = keyCode == 127 ? SWT.DEL : Character.toLowerCase(keyChar);
						e.character = keyCode == 127 ? SWT.DEL : keyChar;
						focus.notifyListeners(type, e);
					}
				}
			}
		};
	}
}
