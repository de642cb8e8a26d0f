// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the root of a generator's output tree. */
public class ufw extends ufy implements RootNode, OutputResult {

	public ufw() {
		super("");
	}
}
