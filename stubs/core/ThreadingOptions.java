// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: whether the host runs its work on the AWT event dispatch thread. */
public class ThreadingOptions {
	public static boolean executeInEventDispatchThread;
}
