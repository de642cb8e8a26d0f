// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: a model to import from. */
public class ImportSource {
}
