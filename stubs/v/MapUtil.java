// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Map;
import java.util.Stack;

/** Stand-in: a readable name of the map, stack and string helpers {@link tzj}. */
public class MapUtil extends tzj {

	public static Object get(Map map, Object key) {
		return c(map, key);
	}

	public static boolean containsKey(Map map, Object key) {
		return b(map, key);
	}

	public static boolean isEmpty(String s) {
		return a((Object) s);
	}

	public static boolean isEqual(Object o1, Object o2) {
		return a(o1, o2);
	}

	public static Stack newStack() {
		return f();
	}

	public static Pushed push(Stack stack, Object o) {
		return new Pushed(b(stack, o));
	}

	/** The result of a push: whether the stack changed, and the stack. */
	public static class Pushed extends tzl<Stack> {

		Pushed(tzl<Stack> result) {
			super(result.a(), result.b());
		}

		public Stack toStack() {
			return b();
		}
	}
}
