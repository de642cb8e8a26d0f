// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of a container of the output tree ({@link Container}). */
public interface NodeContainer extends Container {
}
