// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;

/** Stand-in: watches the connection to the teamwork server, a local folder (see {@link TeamworkClient}). */
public class ConnectionMonitor {
	private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

	public static ConnectionMonitor getInstance() {
		return INSTANCE;
	}

	/** Whether the server's folder can be reached. */
	public boolean isConnected() {
		File folder = new TeamworkClient().getServer().folder;
		return folder != null && folder.isDirectory();
	}
}
