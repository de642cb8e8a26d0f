// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Comparator;

/** Stand-in: compares objects by their text. */
public class crpv implements Comparator {

	public int compare(Object o1, Object o2) {
		return getString(o1).compareTo(getString(o2));
	}

	protected String getString(Object o) {
		return String.valueOf(o);
	}
}
