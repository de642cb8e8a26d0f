// Stand-in for the modeling tool's core platform (package v).
package v;

/**
 * Stand-in: the features the purchased edition includes. This is a purchase check: the stand-in
 * leaves every feature unpaid; only a test's own call may set a flag.
 */
public class EditionFeatures {
	public static boolean xmiExport;
	public static boolean excelExport;
	public static boolean ormGeneration;
	public static boolean reportDiagramExport;
}
