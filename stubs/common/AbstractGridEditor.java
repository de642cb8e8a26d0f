// Stand-in for the modeling tool's core platform (package common).
package common;

/** Stand-in: the editor of a grid of elements; shown like any diagram. */
public class AbstractGridEditor extends AbstractDiagramEditor {
}
