// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Stand-in: a collection of model elements (stereotypes, comments, composite property values). */
public class bcur implements MetaModelElementCollection {
	private final List elements;

	/** elements: a List of model elements, or null for none. */
	public bcur(Object elements) {
		this.elements = elements instanceof List ? (List) elements : Collections.emptyList();
	}

	public Iterator metaModelElementIterator() {
		return elements.iterator();
	}
}
