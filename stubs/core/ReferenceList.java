// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.List;

/** Stand-in: the projects a project references. */
public class ReferenceList {
	private final ProjectReference[] references;

	ReferenceList(List<String> files) {
		references = new ProjectReference[files.size()];
		for (int i = 0; i < references.length; i++) {
			references[i] = new ProjectReference(files.get(i));
		}
	}

	public ProjectReference[] getReferences() {
		return references;
	}
}
