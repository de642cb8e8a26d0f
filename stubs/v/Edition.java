// Stand-in for the modeling tool's core platform (package v).
package v;

/**
 * Stand-in: the level of the purchased edition. This is a purchase check: the stand-in leaves it
 * unpaid (0); only a test's own call may raise it.
 */
public class Edition {
	public static int level;
}
