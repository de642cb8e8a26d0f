// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Stand-in: the tagged value container of an element. */
public class bcxg {
	private final List taggedValues;

	/** taggedValues: a List of tagged value elements, or null for none. */
	public bcxg(Object taggedValues) {
		this.taggedValues = taggedValues instanceof List ? (List) taggedValues : Collections.emptyList();
	}

	public Iterator childIterator() {
		return taggedValues.iterator();
	}
}
