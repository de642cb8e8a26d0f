// Stand-in for the modeling tool's core platform (package common).
package common;

/** Stand-in: the Eclipse project of the workbench's selection (the same as core.ProjectSelection). */
public class ProjectSelection extends core.ProjectSelection {
}
