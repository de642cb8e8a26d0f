// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.List;
import java.util.Map;

/** Stand-in: readable names of the helpers {@link tzj}. */
public class Util extends ObjectUtilities {

	public static boolean isEqual(Object o1, Object o2) {
		return equal(o1, o2);
	}

	public static String lineSeparator() {
		return g();
	}

	/** The lines of a text; a line separator at its end starts no further line. */
	public static String[] split(String s) {
		return s.split("\r\n|\n|\r");
	}

	public static String[] splitLines(String s) {
		return split(s);
	}

	public static <L extends List> ListResult<L> appendTo(L list, Object o) {
		return append(list, o);
	}

	public static tzm putContext(Map map, Object key, Object value) {
		return beginUpdate(map, key, value);
	}

	public static Object[] toArray(List list, Class type) {
		return a(list, type);
	}

	public static String toText(String s) {
		return nullToEmpty(s);
	}
}
