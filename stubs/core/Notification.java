// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: a notice the host posts to the user. */
public class Notification {
	private int type;
	private String message;

	public void setType(int type) {
		this.type = type;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	int getType() {
		return type;
	}

	String getMessage() {
		return message;
	}
}
