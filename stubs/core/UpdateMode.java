// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: how a teamwork update treats the working copy; the stand-in has one way: it takes the server's copy. */
public class UpdateMode {

	public UpdateMode(int mode) {
	}
}
