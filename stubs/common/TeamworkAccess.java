// Stand-in for the modeling tool's core platform (package common).
package common;

/**
 * Stand-in: the licence gate of the teamwork actions. This is a purchase check: the stand-in leaves
 * it unpaid; only a test's own call may set the flag.
 */
public class TeamworkAccess {
	public static boolean licensed;

	public static boolean isAvailable(Object action) {
		return licensed;
	}
}
