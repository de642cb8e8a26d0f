// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the model element type {@link bcia}. */
public interface ModelElement extends bcia {
}
