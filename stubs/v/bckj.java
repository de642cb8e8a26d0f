// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Iterator;

/** Stand-in: the model repository of a project. */
public interface bckj {
	/** The project, or null. */
	bage m();

	/** The elements at the top of the model. */
	Iterator childIterator();
}
