// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of a folder of the output tree ({@link ufy}). */
public class Folder extends ufy {

	public Folder(String name) {
		super(name);
	}
}
