// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: a piece of the host's work with a title, a progress message and a result. */
public abstract class ProgressTask implements Runnable {
	private final String title;
	private volatile boolean successful;

	public ProgressTask(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setMessage(String message) {
		System.out.println("[host] " + message);
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public boolean isSuccessful() {
		return successful;
	}
}
