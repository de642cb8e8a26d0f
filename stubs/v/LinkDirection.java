// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: which end of a relationship a class is at: OUT for its "from" end, IN for its "to" end. */
public enum LinkDirection {
	OUT, IN
}
