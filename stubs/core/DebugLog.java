// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the host's debug log, printed only when debugging is on. */
public class DebugLog {
	private static boolean debug;

	public static void setDebug(boolean on) {
		debug = on;
	}

	public static void log(String message) {
		if (debug) {
			System.out.println("[debug] " + message);
		}
	}

	public static void log(Throwable t) {
		if (debug) {
			t.printStackTrace(System.out);
		}
	}

	public static void error(String message) {
		System.err.println("[error] " + message);
	}
}
