// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: shows the notices posted to the user. */
public class NotificationCenter {
	private static final NotificationCenter instance = new NotificationCenter();

	public static NotificationCenter getInstance() {
		return instance;
	}

	public void post(Notification n) {
		SdeContext.getNotifier().showMessage("Notice " + n.getType(), n.getMessage(), n.getType(), 0);
	}
}
