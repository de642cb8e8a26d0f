// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: a named set of alternative names of a project's elements. */
public class Nickname {
	private final String name;

	public Nickname(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
