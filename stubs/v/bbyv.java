// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the directions of a parameter (see {@link bcoo#r()}). */
public class bbyv {
	/** In. */
	public static final int b = 1;
	/** Out. */
	public static final int c = 2;
	/** In and out. */
	public static final int d = 3;
}
