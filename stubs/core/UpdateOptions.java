// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the options of a teamwork update; the stand-in has none to set. */
public class UpdateOptions {
}
