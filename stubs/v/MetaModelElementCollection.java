// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of {@link bcic}. */
public interface MetaModelElementCollection extends bcic {
}
