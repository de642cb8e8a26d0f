// Stand-in for the modeling tool's core platform (package common).
package common;

import core.TaskRunner;

/** Stand-in: runs work on the workbench's display thread and waits for it. */
public class UIExecutor {
	private static final UIExecutor instance = new UIExecutor();

	public static UIExecutor getInstance() {
		return instance;
	}

	/** Runs on the display thread and returns when it is done (the flag is not needed by the stand-in). */
	public void run(Runnable r, boolean async) {
		TaskRunner.getInstance().runOnDisplay(r, true);
	}

	public boolean check(UICondition condition) {
		boolean[] result = new boolean[1];
		TaskRunner.getInstance().runOnDisplay(() -> result[0] = condition.evaluate(), true);
		return result[0];
	}
}
