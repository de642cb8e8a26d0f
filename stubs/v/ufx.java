// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a file of the output tree. */
public class ufx extends ufz {
	private final StringBuffer content;

	public ufx(String name, StringBuffer content) {
		super(name);
		this.content = content;
	}

	public StringBuffer getContent() {
		return content;
	}
}
