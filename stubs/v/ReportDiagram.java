// Stand-in for the modeling tool's core platform (package v).
package v;

/**
 * Stand-in: a report diagram (type "ReportDiagram" in the project file); its shapes are the
 * elements it reports on.
 */
public class ReportDiagram extends Diagram {
}
