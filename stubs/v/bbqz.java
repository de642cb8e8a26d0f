// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a kind of model element with tagged values, stereotypes and comments. */
public interface bbqz extends bcia {
	bcxg d();

	bcur c();

	bbri ag();
}
