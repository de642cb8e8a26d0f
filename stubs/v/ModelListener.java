// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a listener registered on a diagram model. */
public interface ModelListener {
}
