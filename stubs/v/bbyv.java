// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the parameter direction kinds that are not "in". */
public class bbyv {
	public static final int c = 2;
	public static final int d = 3;
}
