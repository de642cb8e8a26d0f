// Stand-in for the modeling tool's core platform (package v).
package v;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.velocity.VelocityContext;

/** Stand-in: the host's null-safe list, map and string helpers. */
public class tzj {
	private static final Guard GUARD = new Guard();

	/** Brackets a deep comparison of template objects. */
	public static class Guard {
		private int depth;

		public void g() {
			depth++;
		}

		public void h() {
			depth--;
		}
	}

	public static Guard a() {
		return GUARD;
	}

	/** null, or an empty string. */
	public static boolean a(Object o) {
		return o == null || (o instanceof String && ((String) o).length() == 0);
	}

	public static String a(String s) {
		return s == null ? "" : s;
	}

	public static boolean a(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	/** Replaces every occurrence of a text. */
	public static String a(String s, String text, String replacement) {
		return s == null ? null : s.replace(text, replacement == null ? "" : replacement);
	}

	public static String g() {
		return System.lineSeparator();
	}

	public static List d() {
		return new ArrayList();
	}

	public static Map e() {
		return new HashMap();
	}

	public static Stack f() {
		return new Stack();
	}

	/** The lines of a text; a line break at its end starts no further line. */
	public static String[] d(String s) {
		return s.split("\r\n|\n|\r");
	}

	public static Object c(Map map, Object key) {
		return map == null ? null : map.get(key);
	}

	public static boolean b(Map map, Object key) {
		return map != null && map.containsKey(key);
	}

	public static boolean e(List list, Object o) {
		return list != null && list.contains(o);
	}

	public static Iterator a(List list) {
		return list == null ? Collections.emptyIterator() : list.iterator();
	}

	public static int b(List list) {
		return list == null ? 0 : list.size();
	}

	public static Object a(List list, int index) {
		return list.get(index);
	}

	/** The list as an array of the given element type. */
	public static Object[] a(List list, Class type) {
		Object[] array = (Object[]) Array.newInstance(type, b(list));
		return list == null ? array : list.toArray(array);
	}

	/** Adds o unless the list holds it already; a null list is created. */
	public static <L extends List> tzl<L> b(L list, Object o) {
		L result = list == null ? (L) new ArrayList() : list;
		boolean changed = !result.contains(o) && result.add(o);
		return new tzl<L>(changed, result);
	}

	/** Adds o when it is an instance of the type. */
	public static List a(List list, Object o, Class type) {
		return type.isInstance(o) ? b(list, o).b() : list;
	}

	public static <L extends List> tzl<L> d(L list, Object o) {
		return new tzl<L>(list != null && list.remove(o), list);
	}

	/** Puts a value; a null map is created. */
	public static tzm a(Map map, Object key, Object value) {
		Map result = map == null ? new HashMap() : map;
		boolean changed = !result.containsKey(key) || !a(result.get(key), value);
		result.put(key, value);
		return new tzm(changed, result);
	}

	/** Copies the tools of one context into another. */
	public static void a(VelocityContext context, VelocityContext tools) {
		for (Object key : tools.getKeys()) {
			context.put((String) key, tools.get((String) key));
		}
	}

	/** Element-wise equality of two sequences of the same length. */
	public static boolean a(Iterator i1, Iterator i2) {
		while (i1.hasNext() && i2.hasNext()) {
			if (!a(i1.next(), i2.next())) {
				return false;
			}
		}
		return i1.hasNext() == i2.hasNext();
	}

	/** Equality of the names: objects with an equalsObjectNameOnly method compare by it. */
	public static boolean b(Object o1, Object o2) {
		if (o1 == null || o2 == null || o1 == o2) {
			return o1 == o2;
		}
		for (java.lang.reflect.Method m : o1.getClass().getMethods()) {
			if (m.getName().equals("equalsObjectNameOnly") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(o2)) {
				try {
					return (Boolean) m.invoke(o1, o2);
				}
				catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return o1.equals(o2);
	}

	public static boolean b(Iterator i1, Iterator i2) {
		while (i1.hasNext() && i2.hasNext()) {
			if (!b(i1.next(), i2.next())) {
				return false;
			}
		}
		return i1.hasNext() == i2.hasNext();
	}

	/** Clones a template object once per clone run (the map holds the clones made so far). */
	public static <T> T a(T o, boolean recurse, Map clones) {
		if (o == null) {
			return null;
		}
		if (clones.containsKey(o)) {
			return (T) clones.get(o);
		}
		try {
			T clone = (T) o.getClass().getMethod("cloneObject", boolean.class, Map.class).invoke(o, recurse, clones);
			clones.put(o, clone);
			return clone;
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
