// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the comments of an element. */
public class bbri extends bcur {

	public bbri(Object elements) {
		super(elements);
	}
}
