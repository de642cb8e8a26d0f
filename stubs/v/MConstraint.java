// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a constraint between its from and its to element (an element of type Constraint). */
public class MConstraint extends MElement implements bbsk {

	/** The "expression" property. */
	public String c() {
		return getProperty("expression");
	}
}
