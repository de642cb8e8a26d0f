// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Iterator;

/** Stand-in: the stereotypes property of an element; its value is a {@link bcur} of stereotypes. */
public class bcvf extends bckc {

	public bcvf(Object owner, String name, String displayName, boolean readOnly, Object value) {
		super(owner, name, displayName, readOnly, value);
	}

	/** Whether the element has the stereotype. */
	public boolean b(String stereotype) {
		for (Iterator i = ((bcur) getValueAsObject()).metaModelElementIterator(); i.hasNext();) {
			if (((bcia) i.next()).getName().equals(stereotype)) {
				return true;
			}
		}
		return false;
	}
}
