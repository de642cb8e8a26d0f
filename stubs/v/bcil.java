// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Iterator;

/** Stand-in: a model element that constraint elements constrain. */
public interface bcil extends bcia {
	Iterator constraintsIterator(bckj repository);
}
