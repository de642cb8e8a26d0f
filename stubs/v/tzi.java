// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in: the generator of unique numbers. */
public class tzi {
	private static final tzi INSTANCE = new tzi();
	private final AtomicLong next = new AtomicLong(System.currentTimeMillis());

	public static tzi a() {
		return INSTANCE;
	}

	public long b() {
		return next.incrementAndGet();
	}
}
