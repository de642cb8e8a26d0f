// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Iterator;

/** Stand-in: a model element with relationships. */
public interface bcex extends bcia {
	Iterator fromRelationshipIterator();

	Iterator toRelationshipIterator();

	/** Never null. */
	Iterator fromRelationshipEndIterator();

	/** Never null. */
	Iterator toRelationshipEndIterator();
}
