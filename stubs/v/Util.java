// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.velocity.VelocityContext;

/** Stand-in: the readable names of the helpers {@link tzj}. */
public class Util extends tzj {

	public static boolean isEmpty(Object o) {
		return a(o);
	}

	public static String lineSeparator() {
		return g();
	}

	public static List newList() {
		return d();
	}

	public static Map newMap() {
		return e();
	}

	public static Stack newStack() {
		return f();
	}

	public static Object get(Map map, Object key) {
		return c(map, key);
	}

	public static boolean containsKey(Map map, Object key) {
		return b(map, key);
	}

	public static boolean equal(Object o1, Object o2) {
		return a(o1, o2);
	}

	public static boolean equals(Object o1, Object o2) {
		return a(o1, o2);
	}

	public static boolean isEqual(Object o1, Object o2) {
		return a(o1, o2);
	}

	public static String[] split(String s) {
		return d(s);
	}

	public static String[] splitLines(String s) {
		return d(s);
	}

	public static Object[] toArray(List list, Class type) {
		return a(list, type);
	}

	public static String toText(String s) {
		return a(s);
	}

	public static String asText(String s) {
		return a(s);
	}

	public static String nullToEmpty(String s) {
		return a(s);
	}

	public static String replace(String s, String text, String replacement) {
		return a(s, text, replacement);
	}

	public static <L extends List> tzl<L> add(L list, Object o) {
		return b(list, o);
	}

	public static <L extends List> tzl<L> append(L list, Object o) {
		return b(list, o);
	}

	public static <L extends List> tzl<L> appendTo(L list, Object o) {
		return b(list, o);
	}

	public static <L extends List> tzl<L> with(L list, Object o) {
		return b(list, o);
	}

	public static <L extends List> tzl<L> push(L list, Object o) {
		return b(list, o);
	}

	public static tzm putContext(Map map, Object key, Object value) {
		return a(map, key, value);
	}

	public static tzm prepare(Map map, Object key, Object value) {
		return a(map, key, value);
	}

	public static tzm beginUpdate(Map map, Object key, Object value) {
		return a(map, key, value);
	}

	public static void populate(VelocityContext context, VelocityContext tools) {
		a(context, tools);
	}
}
