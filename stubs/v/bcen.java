// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a model element that owns classes (a package or a class). */
public interface bcen extends bcia {
}
