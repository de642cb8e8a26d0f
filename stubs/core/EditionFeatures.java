// Stand-in for the modeling tool's core platform (package core).
package core;

/**
 * Stand-in: the features the purchased edition includes. This is a purchase check: the stand-in
 * leaves every feature unpaid; only a test's own call may set a flag.
 */
public class EditionFeatures {
	public static boolean projectPublisher;
	public static boolean hibernateReverse;
}
