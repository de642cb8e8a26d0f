// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the host's reasons for stopping the plug-in. */
public class StopReasons {
	public static String describe(int severity) {
		switch (severity) {
			case 0: return "stopped by the user";
			case 1: return "the workspace is closing";
			default: return "error " + severity;
		}
	}
}
