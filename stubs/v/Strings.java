// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the helpers {@link Util}. */
public class Strings extends Util {
}
