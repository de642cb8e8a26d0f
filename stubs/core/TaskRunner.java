// Stand-in for the modeling tool's core platform (package core).
package core;

import org.eclipse.swt.widgets.Display;

/** Stand-in: runs the host's work on the workbench's display thread or in the background. */
public class TaskRunner {
	private static final TaskRunner instance = new TaskRunner();

	public static TaskRunner getInstance() {
		return instance;
	}

	/** Runs on the display thread; waits for the end when wait is true. */
	public void runOnDisplay(Runnable r, boolean wait) {
		Display display = Display.getDefault();
		if (display.getThread() == Thread.currentThread()) {
			r.run();
		}
		else if (wait) {
			display.syncExec(r);
		}
		else {
			display.asyncExec(r);
		}
	}

	public void runInBackground(Runnable r, boolean wait) {
		Thread t = new Thread(r, "host background task");
		t.start();
		if (wait) {
			try {
				t.join();
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Starts the task in the background; true means it was asked to run. */
	public boolean runTask(ProgressTask task) {
		System.out.println("[host] " + task.getTitle());
		runInBackground(task, false);
		return true;
	}

	/** Runs a callback where it asks to run. */
	void run(ModelCallback callback) {
		if (callback.runsOnDisplay()) {
			runOnDisplay(callback, false);
		}
		else {
			runInBackground(callback, false);
		}
	}
}
