// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the stereotypes of an element. */
public class bcus extends bcur {

	public bcus(Object elements) {
		super(elements);
	}
}
