// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: diagrams chosen for an export. */
public class DiagramSelection {
	final Diagram[] diagrams;

	public DiagramSelection(Diagram[] diagrams, XmlExportOptions.Settings settings) {
		this.diagrams = diagrams;
	}

	/** The project of the diagrams; null for an empty selection. */
	Project getProject() {
		return diagrams.length == 0 ? null : diagrams[0].project;
	}
}
