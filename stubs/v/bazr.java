// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the aggregation kinds of an association end. */
public class bazr {
	public static final int b = 1;
	public static final int c = 2;
	/** Composite. */
	public static final int d = 3;

	/** The kind of a name: none, shared or composite (any case); none otherwise. */
	public static int a(String aggregationKind) {
		if ("shared".equalsIgnoreCase(aggregationKind)) {
			return c;
		}
		return "composite".equalsIgnoreCase(aggregationKind) || "composited".equalsIgnoreCase(aggregationKind) ? d : b;
	}
}
