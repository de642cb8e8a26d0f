// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the list helpers {@link tzj}. */
public class ListUtil extends tzj {
}
