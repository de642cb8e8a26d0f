// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Iterator;

/** Stand-in: a collection of model elements. */
public interface bcic {
	Iterator metaModelElementIterator();
}
