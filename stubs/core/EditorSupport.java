// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the host's support of the diagram editors; the plug-in only holds it. */
public class EditorSupport {
}
