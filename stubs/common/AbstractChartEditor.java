// Stand-in for the modeling tool's core platform (package common).
package common;

/** Stand-in: the editor of a chart; shown like any diagram. */
public class AbstractChartEditor extends AbstractDiagramEditor {
}
