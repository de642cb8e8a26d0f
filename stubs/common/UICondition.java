// Stand-in for the modeling tool's core platform (package common).
package common;

/** Stand-in: a condition evaluated on the workbench's display thread. */
public abstract class UICondition {
	public abstract boolean evaluate();
}
