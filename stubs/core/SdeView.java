// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: a view of the host shown in a workbench window. */
public interface SdeView {
	void refresh();

	void reset();
}
