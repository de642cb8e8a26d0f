// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a readable name of the root of the output tree ({@link ufw}). */
public interface RootNode extends ContainerNode, Container {
}
