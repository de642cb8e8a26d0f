// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: names the files an XML export writes beside its document. */
public class PathResolver {

	/** The diagram's image file, relative to the export folder. */
	String imagePath(Diagram diagram) {
		return diagram.getName().replaceAll("[\\\\/:*?\"<>|]", "_") + ".png";
	}
}
