// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: what a teamwork client asks of the application it runs in. */
public interface TeamworkHandler {

	boolean isAutoLogin();

	/** The user to log in as; null for the saved user of the user file. */
	String getUserName();

	String getPassword();

	String getUserFilePath();

	void onLoginStart();

	void onLoginEnd();

	/** The folder holding the working copies of the teamwork projects. */
	String getClientDirectory();

	boolean isOffline();

	void onStart();

	Project getProject();

	boolean saveProject();

	void onSyncDone();
}
