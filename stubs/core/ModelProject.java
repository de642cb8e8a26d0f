// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the application's view of an open project: its nicknames. */
public class ModelProject {
	public NicknameManager getNicknameManager() {
		return new NicknameManager();
	}

	/** Stand-in: the project's nicknames; the stand-in's project file has none. */
	public static class NicknameManager {
		public String[] getNicknames() {
			return new String[0];
		}
	}
}
