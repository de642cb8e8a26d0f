// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the outcome of a teamwork update. */
public class UpdateResult {
	private final boolean successful;
	private final String reason;
	private final String errorMessage;

	UpdateResult(boolean successful, String reason, String errorMessage) {
		this.successful = successful;
		this.reason = reason;
		this.errorMessage = errorMessage;
	}

	public boolean isSuccessful() {
		return successful;
	}

	/** Why the server refused the update, or null. */
	public String getReason() {
		return reason;
	}

	/** What went wrong on this side, or null. */
	public String getErrorMessage() {
		return errorMessage;
	}
}
