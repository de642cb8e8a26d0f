// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.ArrayList;
import java.util.List;

import v.MElement;

/** Stand-in: the loaded model of an element, with its loaded children. */
public class ModelElement {
	final MElement element;
	final boolean retained;
	final List<ModelElement> children = new ArrayList<>();

	ModelElement(MElement element, boolean retained) {
		this.element = element;
		this.retained = retained;
	}

	/** Whether the model stays loaded after use. */
	public boolean isRetained() {
		return retained;
	}
}
