// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.List;
import java.util.Map;
import java.util.Stack;

/** Stand-in: readable names of the helpers {@link tzj}. */
public class ObjectUtilities extends tzj {

	public static boolean isEmpty(Object o) {
		return a(o);
	}

	public static boolean equal(Object o1, Object o2) {
		return a(o1, o2);
	}

	public static Object get(Map map, Object key) {
		return c(map, key);
	}

	public static boolean containsKey(Map map, Object key) {
		return b(map, key);
	}

	public static List newList() {
		return d();
	}

	public static Stack newStack() {
		return f();
	}

	public static String nullToEmpty(String s) {
		return a(s);
	}

	/** Adds o unless the list holds it already. */
	public static <L extends List> ListResult<L> append(L list, Object o) {
		return b(list, o);
	}

	/** Puts a value into the map (a null map is created). */
	public static tzm beginUpdate(Map map, Object key, Object value) {
		return a(map, key, value);
	}
}
