// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the string helpers of {@link tzj}. */
public class Strings {

	public static boolean isEmpty(String s) {
		return tzj.a((Object) s);
	}
}
