// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the tools of a generator's templates, as {@link uho}. */
public class ubb extends uho {
}
