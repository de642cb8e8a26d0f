// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the host's watcher of the workspace; the plug-in only holds it. */
public class WorkspaceState {
}
