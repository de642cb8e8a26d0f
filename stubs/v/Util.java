// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the helpers {@link tzj}. */
public class Util extends tzj {

	public static boolean isEmpty(String s) {
		return a((Object) s);
	}
}
