// Stand-in for the modeling tool's core platform (package v).
package v;

import java.text.Collator;

/** Stand-in: the host's sorting options. */
public class beyv {

	/** Whether names are sorted by the locale's collation. */
	public static boolean a() {
		return true;
	}

	public static Collator b() {
		return Collator.getInstance();
	}
}
