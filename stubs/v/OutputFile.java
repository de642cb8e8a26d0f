// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of a file of the output tree ({@link ufx}). */
public class OutputFile extends ufx {

	public OutputFile(String name, StringBuffer content) {
		super(name, content);
	}
}
