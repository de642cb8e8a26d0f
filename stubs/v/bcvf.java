// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.List;

/** Stand-in: the stereotypes property of an element, as a list of stereotype names. */
public class bcvf extends bckc {

	public bcvf(Object owner, List<String> stereotypes) {
		super(owner, "stereotypes", "stereotypes", false, stereotypes);
	}

	/** Whether the element has the stereotype of that name. */
	public boolean b(String name) {
		return ((List<?>) getValueAsObject()).contains(name);
	}
}
