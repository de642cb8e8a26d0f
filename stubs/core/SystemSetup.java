// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the host prepares its Java runtime here; the stand-in has nothing to prepare. */
public class SystemSetup {
	public static void init() {
	}
}
