// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a kind of model element with tagged values, stereotypes and comments. */
public interface bcoo extends bcia {
	bcxg e();

	bcur d();

	bbri E();

	/** The parameter direction. */
	int r();
}
