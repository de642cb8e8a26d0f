// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a kind of model element with tagged values, stereotypes and comments. */
public interface bbdb extends bcia {
	bcxg b();

	bcur a();

	bbri V();
}
