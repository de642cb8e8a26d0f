// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of a node of the output tree that holds other nodes ({@link uga}). */
public interface Container extends uga {
}
