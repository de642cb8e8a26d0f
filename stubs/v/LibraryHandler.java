// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: handles the events of a library session; the stand-in's session has none. */
public class LibraryHandler {
}
